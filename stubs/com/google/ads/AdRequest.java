/*
 * Stand-in for an ads service request: the stand-in AdView loads nothing, so it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
