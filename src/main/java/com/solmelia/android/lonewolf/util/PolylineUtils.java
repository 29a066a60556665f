package com.solmelia.android.lonewolf.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Utility class for compressing polyline path data. This class serves as a
 * container for the different methods associated with polyline encoding.
 */
public class PolylineUtils
{
    /**
     * Scales the specified value by 1e5 and floors it.
     *
     * @param value the value to floor
     * @return the value in units of 1e-5, floored
     */
    public static int floor1e5( double value )
    {
        // Flooring moves negative values away from zero: -1.234567 becomes -123457. Latitude and
        // longitude times 1e5 fit easily in an int.
        return (int) Math.floor( value * 100000 );
    }

    /**
     * Encodes a signed number into ASCII values specified by the Polyline
     * encoding format.
     *
     * @param num the number to encode
     * @return an encoding of the signed number
     */
    public static String encodeSignedNumber( int num )
    {
        // Zigzag step: the sign moves into the low bit. For example, 1 becomes 2, and -1 becomes
        // -2 and then 1 after inversion.
        int sgn_num = num << 1;

        if( num < 0 )
        {
            sgn_num = ~( sgn_num );
        }

        return encodeNumber( sgn_num );
    }

    /**
     * Encodes a number.
     *
     * @param num the number to encode
     * @return an encoding of the number
     */
    private static String encodeNumber( int num )
    {
        StringBuffer encodeString = new StringBuffer();

        // Emits 5-bit groups, lowest first. 0x20 marks that more groups follow, and adding 63
        // keeps each char printable. For example, 17 becomes the single char 80.
        while( num >= 0x20 )
        {
            int nextValue = ( 0x20 | ( num & 0x1f ) ) + 63;
            encodeString.append( (char) ( nextValue ) );
            num >>= 5;
        }

        num += 63;
        encodeString.append( (char) ( num ) );

        return encodeString.toString();
    }

    /**
     * Method to create the displayed polyline.
     *
     * @return an encoded string representing the polyline
     */
    public static String createEncodings( List<LatLng> points )
    {
        StringBuffer encodedPoints = new StringBuffer();
        // Each point is encoded as the delta from the previous one; the first point is encoded
        // relative to 0,0.
        int plat = 0;
        int plng = 0;

        for( int i = 0; i < points.size(); i++ )
        {
            LatLng location = points.get( i );

            int late5 = floor1e5( location.latitude );
            int lnge5 = floor1e5( location.longitude );

            int dlat = late5 - plat;
            int dlng = lnge5 - plng;

            plat = late5;
            plng = lnge5;

            encodedPoints.append( encodeSignedNumber( dlat ) ).append( encodeSignedNumber( dlng ) );
        }

        return encodedPoints.toString();
    }
}
