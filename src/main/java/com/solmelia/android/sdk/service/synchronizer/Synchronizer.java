package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.solmelia.android.sdk.service.RemoteObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Brings local rows in line with the server's entities. The local cursor holds the row id in
 * column 0 and the entity's remote identifier in the given column. A remote entity with no local
 * row is inserted, one with a local row is updated when it is newer, and a local row whose remote
 * identifier the server no longer sends is deleted by its row id.
 */
public abstract class Synchronizer<T extends RemoteObject> {
    protected Context mContext;

    public Synchronizer(Context context) {
        mContext = context;
    }

    public void synchronize(Context context, List<T> remoteEntities, Cursor localEntities, int remoteIdColumnIndex) {
        final List<T> updates = new ArrayList<T>();
        final List<T> inserts = new ArrayList<T>();
        final List<Long> deletions = new ArrayList<Long>();
        process(context, remoteEntities, localEntities, remoteIdColumnIndex, updates, inserts, deletions);
        performSynchronizationOperations(context, inserts, updates, deletions);
    }

    /**
     * Only sorts the entities into the three lists, adding to what they already hold.
     */
    public void process(Context context, List<T> remoteEntities, Cursor localEntities, int remoteIdColumnIndex, List<T> updates, List<T> inserts, List<Long> deletions) {
        final Map<String, T> remoteById = new HashMap<String, T>();
        for (T remote : remoteEntities) {
            remoteById.put(remote.getIdentifier(), remote);
        }

        final Set<String> matched = new HashSet<String>();
        if (localEntities != null) {
            localEntities.moveToPosition(-1);
            while (localEntities.moveToNext()) {
                final String remoteId = localEntities.getString(remoteIdColumnIndex);
                final T remote = remoteId != null ? remoteById.get(remoteId) : null;
                if (remote == null) {
                    deletions.add(localEntities.getLong(0));
                } else if (matched.add(remoteId) && isRemoteEntityNewerThanLocal(remote, localEntities)) {
                    updates.add(remote);
                }
            }
        }

        for (T remote : remoteEntities) {
            if (remote.getIdentifier() == null || matched.add(remote.getIdentifier())) {
                inserts.add(remote);
            }
        }
    }

    public abstract void performSynchronizationOperations(Context context, List<T> inserts, List<T> updates, List<Long> deletions);

    protected abstract boolean isRemoteEntityNewerThanLocal(T remoteEntity, Cursor localEntity);

    protected abstract ContentValues getContentValuesForRemoteEntity(T remoteEntity);
}
