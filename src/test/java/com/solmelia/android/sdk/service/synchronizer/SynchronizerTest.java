/*
 * Runs Synchronizer's matching of remote items against local rows, using Recorder to capture the
 * inserts, updates and deletions it hands on. A local row is a MatrixCursor row of _id, remote_id
 * and state, and Recorder treats state same as not newer than the remote item.
 */
package com.solmelia.android.sdk.service.synchronizer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.solmelia.android.sdk.service.RemoteObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SynchronizerTest {

    static class Item extends RemoteObject {
        final String id;

        Item(String id) {
            this.id = id;
        }

        @Override
        public String getIdentifier() {
            return id;
        }
    }

    /**
     * Records identifiers instead of writing to a provider, so the tests can read exactly what the
     * base class decided.
     */
    static class Recorder extends Synchronizer<Item> {
        List<String> inserted = new ArrayList<>(), updated = new ArrayList<>();
        List<Long> deleted;
        boolean newer = true;

        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void performSynchronizationOperations(Context context, List<Item> inserts, List<Item> updates, List<Long> deletions) {
            for (Item i : inserts) inserted.add(i.id);
            for (Item i : updates) updated.add(i.id);
            // Keeps the list that was passed rather than a copy, so the test sees its exact
            // content.
            deleted = deletions;
        }

        @Override
        protected boolean isRemoteEntityNewerThanLocal(Item remote, Cursor local) {
            // Reads column 2, state; a row marked same is taken as up to date, so its remote item
            // is neither updated nor inserted.
            return newer && !"same".equals(local.getString(2));
        }

        @Override
        protected ContentValues getContentValuesForRemoteEntity(Item remote) {
            return new ContentValues();
        }
    }

    /**
     * Each row must give its values in column order: _id, remote_id, state.
     */
    private static Cursor local(Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "remote_id", "state"});
        for (Object[] row : rows) cursor.addRow(row);
        return cursor;
    }

    @Test
    public void newRemotesAreInsertedKnownOnesUpdatedAndVanishedRowsDeleted() {
        Recorder sync = new Recorder();
        // a meets row 1 (old), so it is updated; b has no row, so it is inserted; c meets row 3
        // (same), so nothing happens; rows 2 (remote id gone) and 4 (null remote id) match no item
        // and are deleted.
        sync.synchronize(RuntimeEnvironment.getApplication(), Arrays.asList(new Item("a"), new Item("b"), new Item("c")),
                local(new Object[] {1L, "a", "old"}, new Object[] {2L, "gone", "old"}, new Object[] {3L, "c", "same"}, new Object[] {4L, null, "old"}), 1);
        assertEquals(Arrays.asList("b"), sync.inserted);
        assertEquals(Arrays.asList("a"), sync.updated);
        assertEquals(Arrays.asList(2L, 4L), sync.deleted);
    }

    @Test
    public void processAddsToTheCallersListsAndNoCursorMeansAllNew() {
        Recorder sync = new Recorder();
        List<Item> updates = new ArrayList<>(), inserts = new ArrayList<>();
        List<Long> deletions = new ArrayList<>(Arrays.asList(9L));
        // With no cursor every item counts as new, yet the two a items give one insert, and the 9
        // already in deletions stays with nothing added.
        sync.process(RuntimeEnvironment.getApplication(), Arrays.asList(new Item("a"), new Item("a")), null, 1, updates, inserts, deletions);
        assertEquals(1, inserts.size());
        assertEquals(0, updates.size());
        assertEquals(Arrays.asList(9L), deletions);
    }
}
