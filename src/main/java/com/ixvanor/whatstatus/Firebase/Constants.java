/*
 * Holds the notification channel name, which is also used as the channel id.
 */
package com.ixvanor.whatstatus.Firebase;

public class Constants {


    public static final String CHANNEL_NAME = "my_channel_01";


    public static final String CHANNEL_ID = CHANNEL_NAME;


}
