/*
 * Holds one list entry with no setters: a display name, a raw resource name, a raw resource id and
 * a kind that tells sound rows from ad slots. It is Serializable, so it can travel as bytes in an
 * intent.
 */
package com.adapters;

import java.io.Serializable;

public class RingtoneItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MoreApps entries are made by RingtonesCustomListAdapter with null names and id -1.
     */
    public enum ItemType {Ringtone, MoreApps}

    private String ringtoneName;
    private String ringtoneRESOURCEName;
    private int soundFileR_ID;
    private ItemType itemType;

    public RingtoneItem(String ringtoneName, String ringtoneRESOURCEName, int soundFileR_ID, ItemType itemType) {
        this.ringtoneName = ringtoneName;
        this.ringtoneRESOURCEName = ringtoneRESOURCEName;
        this.soundFileR_ID = soundFileR_ID;
        this.itemType = itemType;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public String getRingtoneRESOURCEName() {
        return ringtoneRESOURCEName;
    }

    public int getSoundFileR_ID() {
        return soundFileR_ID;
    }

    public ItemType getItemType() {
        return itemType;
    }
}
