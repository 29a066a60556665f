/*
 * Converts between Location, LatLng and route types, measures distances along point lists, saves
 * and loads routes as JSON files, and densifies a route so that no two consecutive points lie
 * farther apart than a given spacing. All distances go through Location.distanceBetween, so the
 * totals from calculateMeters and the running totals from makeLatLngListParcelable agree. Route
 * writing and interpolation run on AsyncTask background threads and return at once. The write only
 * logs failures, while interpolation hands back its result by posting an UndrawnPolylineResult on
 * the shared bus from the main thread.
 */
package com.solmelia.android.lonewolf.util;

import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.console.streetview.BearingTuple;
import com.solmelia.android.lonewolf.maps.ParcelableLatLng;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider;
import com.solmelia.android.sdk.util.BusProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MapUtils
{

    public static LatLng getLatLngFromLocation( final Location loc )
    {
        return new LatLng( loc.getLatitude(), loc.getLongitude() );
    }

    public static Location getLocationFromLatLng( LatLng latlng )
    {
        // The new Location carries only latitude and longitude, tagged with the network provider
        // name; accuracy, time and altitude stay unset.
        final Location ndcLoc = new Location( LocationManager.NETWORK_PROVIDER );
        ndcLoc.setLatitude( latlng.latitude );
        ndcLoc.setLongitude( latlng.longitude );
        return ndcLoc;
    }

    public static LatLng getLatLngFromDirectionLocationResult( final GoogleDirectionsProvider.DirectionsResult.DirectionLocationResult result )
    {
        return new LatLng( result.getLatitude(), result.getLongitude() );
    }

    /**
     * Event object posted on the bus when interpolation finishes; polyline is null when every
     * retry ran out of memory.
     */
    public static class UndrawnPolylineResult
    {
        public UndrawnPolylineResult( final UndrawnPolyline polyline )
        {
            this.polyline = polyline;
        }

        public UndrawnPolyline polyline;
    }

    /**
     * Sums the distances between consecutive points of the list.
     *
     * @return <code>double</code> - The distance in meters.
     */
    public static double calculateMeters( List<ParcelableLatLng> mPoints )
    {
        // Lists with zero or one point skip the loop and give 0; otherwise each adjacent pair is
        // added, so A-B of 100 m and B-C of 50 m yield 150.
        double metersTraveled = 0d;
        if( mPoints.size() > 1 )
        {
            for( int i = 0; i < mPoints.size() - 1; i++ )
            {
                metersTraveled += calculateMetersBetween( mPoints.get( i ).getLatLng(), mPoints.get( i + 1 ).getLatLng() );
            }
        }

        return metersTraveled;
    }

    public static double calculateMetersBetween( LatLng p1, LatLng p2 )
    {
        // Location.distanceBetween writes the distance into the first slot of the array it is
        // given, so one float is enough; it is widened to double on return.
        float[] meters = new float[1];
        Location.distanceBetween( p1.latitude,
                        p1.longitude,
                        p2.latitude,
                        p2.longitude, meters );
        return meters[0];
    }

    public static List<ParcelableLatLng> makeLatLngListParcelable( List<LatLng> inputPoints )
    {
        List<ParcelableLatLng> points = new ArrayList<>();

        // Each point carries the distance from the first point up to itself: for gaps of 100 m and
        // 50 m the three points get 0, 100 and 150.
        double totalMeters = 0;
        for( int i = 0; i < inputPoints.size(); i++ )
        {
            if( i > 0 )
            {
                totalMeters += calculateMetersBetween( inputPoints.get( i - 1 ), inputPoints.get( i ) );
            }

            ParcelableLatLng parcelableLatLng = new ParcelableLatLng( inputPoints.get( i ), totalMeters );

            points.add( parcelableLatLng );
        }

        return points;
    }

    /**
     * @param route     The UndrawnPolyline to be converted
     * @param sessionId The workoutSessionId to store it under
     */
    public static void jsonFromWorkoutRoute( final UndrawnPolyline route, final String sessionId )
    {
        // The write runs off the calling thread and this method returns before the file exists, so
        // a read right after the call may not find it.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground( Void... params )
            {
                try
                {
                    final Gson gson = new Gson();
                    final String routeString = gson.toJson( route );
                    // The session directory under sDefaultPath is not created here; if it is
                    // absent FileWriter throws, which lands in the catch below and is only logged.
                    // An existing route.json is overwritten.
                    try( FileWriter file = new FileWriter( WolfApplication.sDefaultPath + "/" + sessionId + "/route.json" ) )
                    {
                        file.write( routeString );
                    }
                }
                catch( IOException serverException )
                {
                    Log.e( "MapUtils", "Could not write route for session " + sessionId, serverException );
                }

                return null;
            }
        }.execute();
    }

    /**
     * Interpolates the polyline in the background and posts the result on the bus.
     *
     * @param mPolyline              The polyline to interpolate
     * @param maxMetersBetweenPoints The largest allowed distance between two consecutive points
     */
    public static void interpolatePolyline( final UndrawnPolyline mPolyline, final double maxMetersBetweenPoints )
    {
        // Returns at once; the result arrives later as an UndrawnPolylineResult on the bus.
        new InterpolatePolylineAsync( mPolyline, maxMetersBetweenPoints ).execute();
    }

    /**
     * The spacing is a mutable field so that a retry after OutOfMemoryError can double it for
     * later attempts.
     */
    private static class InterpolatePolylineAsync extends AsyncTask<Void, Void, UndrawnPolyline>
    {
        private double maxMetersBetweenPoints;
        private UndrawnPolyline mPolyline;

        public InterpolatePolylineAsync( UndrawnPolyline polyline, double maxMetersBetweenPoints )
        {
            this.maxMetersBetweenPoints = maxMetersBetweenPoints;
            this.mPolyline = polyline;
        }

        @Override
        protected void onPostExecute( UndrawnPolyline mPolyline )
        {
            // AsyncTask calls this on the main thread, so bus subscribers receive the event there.
            BusProvider.getInstance().post( new UndrawnPolylineResult( mPolyline ) );
        }

        @Override
        protected UndrawnPolyline doInBackground( Void... params )
        {
            return recurse( 0 );
        }

        /**
         * Walks each consecutive pair of bearing points and inserts points every
         * maxMetersBetweenPoints along the first point's bearing until the remaining gap is within
         * the limit. For a 25 m gap with a 10 m limit it adds points at 10 m and 20 m, and the 5 m
         * remainder stops the loop. If memory runs out, the spacing is doubled and the whole
         * polyline is rebuilt; after 20 attempts null is returned.
         */
        private UndrawnPolyline recurse( int attempts )
        {
            if( attempts < 20 )
            {
                List<BearingTuple> bearings = mPolyline.getBearingForPoints();
                List<BearingTuple> newBearings = new ArrayList<>();

                for( int i = 1; i < bearings.size(); i++ )
                {
                    BearingTuple p1 = bearings.get( i - 1 );
                    BearingTuple p2 = bearings.get( i );

                    double metersBetween = calculateMetersBetween( p1.latLng, p2.latLng );
                    newBearings.add( p1 );
                    try
                    {
                        while( metersBetween > maxMetersBetweenPoints )
                        {
                            // Each step moves from the last inserted point, not from the original
                            // p1, and keeps its bearing and tdist.
                            LatLng updatedPoint = addMetersToPoint( p1.latLng, p1.bearing, maxMetersBetweenPoints );
                            p1 = new BearingTuple( updatedPoint, p1.bearing, p1.tdist );
                            newBearings.add( p1 );
                            metersBetween = calculateMetersBetween( p1.latLng, p2.latLng );
                        }
                    }
                    catch( OutOfMemoryError e )
                    {
                        Log.e( "OutOfMemory", String.format( "OutOfMemory with maxMeters = %.2f, now trying %.2f",
                                        maxMetersBetweenPoints, maxMetersBetweenPoints * 2 ) );
                        maxMetersBetweenPoints *= 2;
                        // The partial newBearings of this attempt are dropped; the retry restarts
                        // from the original bearings with the doubled spacing.
                        return recurse( attempts + 1 );
                    }
                }
                // The loop adds only the first point of each pair, so the last point is appended
                // here; this needs at least one bearing.
                newBearings.add( bearings.get( bearings.size() - 1 ) );

                List<LatLng> latLngs = new ArrayList<>();
                for( BearingTuple tuple : newBearings )
                {
                    latLngs.add( tuple.latLng );
                }

                // The start and end of the new polyline are its first and last interpolated
                // points.
                return new UndrawnPolyline( latLngs.get( 0 ), latLngs.get( latLngs.size() - 1 ), latLngs, 0 );
            }
            else
            {
                return null;
            }
        }
    }

    /**
     *
     * @param p1 - The initial point
     * @param bearing - The horizontal bearing between p1 and p2
     * @param distance - The distance to move initial p1 in meters
     */
    private static LatLng addMetersToPoint( LatLng p1, double bearing, double distance )
    {
        // Splits the distance into east (sine) and north (cosine) parts of a bearing in degrees,
        // then divides by meters per degree: 110540 for latitude, and 111320 times cos(latitude)
        // for longitude. For example, 10 m at bearing 0 adds about 0.0000905 degrees of latitude.
        double dx = distance * Math.sin( Math.toRadians( bearing ) );
        double dy = distance * Math.cos( Math.toRadians( bearing ) );

        double delta_lng = dx / ( 111320 * Math.cos( Math.toRadians( p1.latitude ) ) );
        double delta_lat = ( dy / 110540 );

        double lat = p1.latitude + delta_lat;
        double lng = p1.longitude + delta_lng;

        return new LatLng( lat, lng );
    }

    /**
     * @param f The file to read
     * @return The UndrawnPolyline read from the file
     */
    public static UndrawnPolyline readPolylineFile( File f )
    {
        String line;
        StringBuilder stringBuilder = new StringBuilder();

        // Lines are joined without their line breaks, which JSON parsing tolerates.
        try( BufferedReader reader = new BufferedReader( new InputStreamReader( new FileInputStream( f ), "UTF-8" ) ) )
        {
            while( ( line = reader.readLine() ) != null )
            {
                stringBuilder.append( line );
            }
        }
        catch( UnsupportedEncodingException | FileNotFoundException e )
        {
            // Failures are only logged; whatever was read so far, possibly nothing, is still
            // handed to Gson below.
            Log.e( "MapUtils", "Could not open route " + f, e );
        }
        catch( IOException e )
        {
            Log.e( "MapUtils", "Could not read route " + f, e );
        }

        final Gson gson = new Gson();
        return gson.fromJson( stringBuilder.toString(), UndrawnPolyline.class );
    }
}
