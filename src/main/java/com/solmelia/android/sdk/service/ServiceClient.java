/*
 * Holds one process-wide Retrofit RestAdapter and a cache of the API interface implementations it
 * creates. configureRestAdapter must run before getClient, which returns null until then. After
 * that, getClient creates each interface once and hands back the cached instance on later calls.
 */
package com.solmelia.android.sdk.service;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.Server;
import retrofit.client.Client;

public class ServiceClient {
    private static ServiceClient instance;
    private final int CONNECTION_TIMEOUT = 60000;

    private Map<String, Object> mClients;
    private RestAdapter mRestAdapter;

    public ServiceClient() {
        mClients = new HashMap<String, Object>();
    }



    public static synchronized ServiceClient getInstance() {
        if(instance == null) {
            instance = new ServiceClient();
        }

        return instance;
    }

    /**
     * Calling this again does not clear mClients, so interfaces created earlier keep using the
     * earlier adapter.
     */
    public synchronized void configureRestAdapter(String baseServerAddress, Client httpClient) {

        mRestAdapter = new RestAdapter.Builder()
              .setServer(new Server(baseServerAddress))
              .setClient(httpClient)
              .build();
    }

    public synchronized <T> T getClient(Class<T> clientClass){

      if(mRestAdapter == null) return null;
      // Entries are keyed by canonical class name, so the unchecked cast returns the object that
      // was created for this same interface.
      T toReturn = (T) mClients.get(clientClass.getCanonicalName());

      if(toReturn == null){
        toReturn = mRestAdapter.create(clientClass);
        mClients.put(clientClass.getCanonicalName(), toReturn);
      }

      return toReturn;
    }


    public interface ServiceClientDelegate {
        public Client getClient();
    }
}
