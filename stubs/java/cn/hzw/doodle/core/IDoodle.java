/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: the marking view's surface. */
package cn.hzw.doodle.core;

import cn.hzw.doodle.DoodlePen;

public interface IDoodle {

    /** The magnifier; none is shown. */
    void setZoomerScale(float scale);

    DoodlePen getPen();

    void setDoodleMinScale(float scale);

    void setDoodleMaxScale(float scale);

    void addItem(IDoodleSelectableItem item);

    void refresh();

    /** Draws the items onto a copy of the image and hands it to IDoodleListener.onSaved. */
    void save();
}
