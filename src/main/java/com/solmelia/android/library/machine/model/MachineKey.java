package com.solmelia.android.library.machine.model;

/**
 * The machine's physical keys that we can use within the SDK
 */
public class MachineKey {

    /***************************************************
     ***************  Standard Members *****************
     ***************************************************/

    /**
     * The code of the key.
     */
    private int code;

    /**
     * Held value of the key.
     */
    private int held;

    /**
     * Display name of the key.
     */
    private String name;

    /**
     * Flag noting whether or not this is the
     * initial analog input for this key.
     */
    private boolean mIsInitialTouch;


    /***************************************************
     *******************  Accessors ********************
     ***************************************************/

    /**
     * Returns the integer code for the key
     * @return int
     */
    public int getCode() {
        // Plain mutable holder with no validation. Each getter returns whatever the last setter
        // stored, with 0 for the ints and null for the name until they are set.
        return code;
    }

    /**
     * Sets the integer code for this key
     * @param code The integer code for the key
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the held value of the key
     * @return int
     */
    public int getHeld() {
        return held;
    }

    /**
     * Sets the held value for the key
     * @param held The 'held' value
     */
    public void setHeld(int held) {
        this.held = held;
    }

    /**
     * Returns the name of the key
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the key
     * @param name The new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns true if this is the initial event for the key
     */
    public boolean isIsInitialTouch() {
        return mIsInitialTouch;
    }

    /**
     * Sets the flag that indicates this machinekey is the initial event
     * @param isInitialTouch True to indicate initial touch
     */
    public void setIsInitialTouch(boolean isInitialTouch) {
        // Defaults to false until set. Only this setter marks an event as the initial touch.
        this.mIsInitialTouch = isInitialTouch;
    }
}
