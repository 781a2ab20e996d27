package me.miberio.json;

/**
 * One ringtone of a ringtone list response.
 */
public class RingtoneJsonObj {
}
