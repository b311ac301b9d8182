// Stand-in for the Facebook Audience Network SDK's Ad: the type its listeners are handed back.
package com.facebook.ads;

public interface Ad {
}
