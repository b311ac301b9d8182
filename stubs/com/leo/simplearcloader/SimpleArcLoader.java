// Stand-in for the SimpleArcLoader library's loader view: only its STYLE names are used.
package com.leo.simplearcloader;

public class SimpleArcLoader {

    public enum STYLE {
        COMPLETE_ARC
    }
}
