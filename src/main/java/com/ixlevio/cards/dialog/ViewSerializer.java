package com.ixlevio.cards.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Carries a view in a dialog's arguments. The view lives only on this screen, so a copy that was
 * written out and read back carries none.
 */
public class ViewSerializer implements Parcelable {

    public static final Creator<ViewSerializer> CREATOR = new Creator<ViewSerializer>() {
        @Override
        public ViewSerializer createFromParcel(Parcel source) {
            return new ViewSerializer(null);
        }

        @Override
        public ViewSerializer[] newArray(int size) {
            return new ViewSerializer[size];
        }
    };

    private final View view;

    public ViewSerializer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
