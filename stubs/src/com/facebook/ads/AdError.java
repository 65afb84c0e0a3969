// Stand-in for Facebook Audience Network's load error (ad service, not served here); the
// stand-in ads never fail.
package com.facebook.ads;

public class AdError {
}
