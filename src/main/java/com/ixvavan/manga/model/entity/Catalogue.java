/*
 * Carries one catalogue section between Android components as a Parcelable. For the parcel its
 * Container of manga is flattened to a typed list, and it is wrapped back into a Container on
 * read.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvavan.manga.util.ParcelUtils;

/**
 * One catalogue section: its type and its manga.
 */
public class Catalogue implements Parcelable {

    private String type;
    private Container<MangaBase> manga_list;

    protected Catalogue(Parcel in) {
        type = in.readString();
        // Reads must follow the write order, type first and then the list, which ParcelUtils turns
        // back into a Container.
        manga_list = ParcelUtils.wrapContainer(in.createTypedArrayList(MangaBase.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Only the Container's list is written, after the type, in the order the parcel
        // constructor reads.
        dest.writeTypedList(ParcelUtils.unwrapContainer(manga_list));
    }

    public static final Creator<Catalogue> CREATOR = new Creator<Catalogue>() {
        @Override
        public Catalogue createFromParcel(Parcel in) {
            return new Catalogue(in);
        }

        @Override
        public Catalogue[] newArray(int size) {
            return new Catalogue[size];
        }
    };

    public String getType() {
        return type;
    }

    public Container<MangaBase> getManga_list() {
        return manga_list;
    }
}
