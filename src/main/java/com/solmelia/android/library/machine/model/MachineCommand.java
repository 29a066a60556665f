package com.solmelia.android.library.machine.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Machine command is a "set" command with a map of values to send to a machine
 */
public class MachineCommand {

    /**
     * The Origin is a type of command
     */
    public final String origin = "m1";

    /**
     * The Target is a target command
     */
    public final String target = "m2";

    /**
     * The Type is a type of command
     */
    public final String type = "set";


    /**
     * The Values is the values associated with commands
     */
    public HashMap<String,Object> values = new HashMap<>();

    /**
     * Instantiates a new Machine command
     */
    public MachineCommand () {
        // origin, target and type are fixed for every instance. Each command is therefore a "set"
        // from "m1" to "m2", and only values differs between commands.
        values = new HashMap<>();
    }


    /**
     * Instantiates a new Machine command.
     *
     * @param key   the key is the key for the a given command
     * @param value the value of the command change
     */
    public MachineCommand (String key, Object value) {
        values = new HashMap<>();
        values.put(key,value);
    }

    /**
     * Add is adding an object with the key as the key and the value to the values hashmap
     *
     * @param key   the key to put
     * @param value the value to put
     */
    public void add(String key, Object value) {
        // Putting a key already present replaces its earlier value. Being a HashMap, values keeps
        // no insertion order.
        values.put(key,value);
    }


    /**
     * Add all is adding all of the input values to the values map
     *
     * @param input the input is a map of values that we are copying
     *              into the values map
     */
    public void addAll(Map<String,Object> input) {
        // Entries in input overwrite any existing ones with the same key. A null input map throws
        // a NullPointerException.
        values.putAll(input);
    }
}
