// Stand-in for the zloading library (com.zyao89:zloading): the loading animation types the app names.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    LEAF_ROTATE
}
