/*
 * Holds a dictionary entry with its child entries and lets Android pass it between components
 * through a Parcel. writeToParcel writes the fields in a fixed order. Both read paths read them
 * back in that same order: the protected constructor used by CREATOR, and readFromParcel. All
 * three must change together.
 */
package com.daltalix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DictionaryByParentId implements Parcelable {

    public String id;
    public int sortId;
    public String parentId;
    public String name;
    public String value;
    public String description;
    public int status;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    /**
     * After either read path, this is a fresh ArrayList filled by readList.
     */
    public List<DictionaryChildren> children;

    @Override
    public int describeContents() {
        // Returns 0, so no special parcel contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, and strings and ints are interleaved. Adding or
        // moving a field must be mirrored in both read paths, or every later read gets a shifted
        // value.
        dest.writeString(this.id);
        dest.writeInt(this.sortId);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeString(this.createId);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyId);
        dest.writeString(this.modifyTime);
        dest.writeList(this.children);
    }

    /**
     * Refills an existing instance in place, in the same order the constructor uses.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.sortId = source.readInt();
        this.parentId = source.readString();
        this.name = source.readString();
        this.value = source.readString();
        this.description = source.readString();
        this.status = source.readInt();
        this.createId = source.readString();
        this.createTime = source.readString();
        this.modifyId = source.readString();
        this.modifyTime = source.readString();
        // readList adds into the list it is given, so a new list ensures it ends up holding only
        // the parcel's children.
        this.children = new ArrayList<DictionaryChildren>();
        source.readList(this.children, DictionaryChildren.class.getClassLoader());
    }

    public DictionaryByParentId() {
    }

    protected DictionaryByParentId(Parcel in) {
        this.id = in.readString();
        this.sortId = in.readInt();
        this.parentId = in.readString();
        this.name = in.readString();
        this.value = in.readString();
        this.description = in.readString();
        this.status = in.readInt();
        this.createId = in.readString();
        this.createTime = in.readString();
        this.modifyId = in.readString();
        this.modifyTime = in.readString();
        this.children = new ArrayList<DictionaryChildren>();
        in.readList(this.children, DictionaryChildren.class.getClassLoader());
    }

    /**
     * Parcelable requires this field. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DictionaryByParentId> CREATOR = new Parcelable.Creator<DictionaryByParentId>() {
        @Override
        public DictionaryByParentId createFromParcel(Parcel source) {
            return new DictionaryByParentId(source);
        }

        @Override
        public DictionaryByParentId[] newArray(int size) {
            return new DictionaryByParentId[size];
        }
    };
}
