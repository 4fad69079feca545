/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: the pens. */
package cn.hzw.doodle;

public enum DoodlePen {
    BITMAP
}
