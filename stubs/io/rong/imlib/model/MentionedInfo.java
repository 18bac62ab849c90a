// Stand-in for the IM SDK's @-mention data (io.rong.imlib.model.MentionedInfo): whom a message
// mentions (everybody, or a list of user ids), parcelable.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import io.rong.common.ParcelUtils;

public class MentionedInfo implements Parcelable {

    public enum MentionedType {
        NONE(0), ALL(1), PART(2);

        private final int value;

        MentionedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MentionedType setValue(int value) {
            for (MentionedType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    private MentionedType type;
    private List<String> mentionedUserIdList;
    private String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type == null ? MentionedType.NONE : type;
        this.mentionedUserIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.getValue());
        dest.writeInt(mentionedUserIdList == null ? 0 : 1);
        if (mentionedUserIdList != null) {
            dest.writeStringList(mentionedUserIdList);
        }
        ParcelUtils.writeToParcel(dest, mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            MentionedType type = MentionedType.setValue(source.readInt());
            List<String> ids = null;
            if (source.readInt() == 1) {
                ids = new ArrayList<>();
                source.readStringList(ids);
            }
            return new MentionedInfo(type, ids, ParcelUtils.readFromParcel(source));
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
