/*
 * Wraps a list of Catalogue objects so the whole list can pass through an Android Parcel and be
 * read back with getCatalogue.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CatalogueContainer implements Parcelable {

    private List<Catalogue> catalog;

    protected CatalogueContainer(Parcel in) {
        // Rebuilds the list with Catalogue.CREATOR to match writeTypedList below; a null list
        // written there comes back as null here.
        catalog = in.createTypedArrayList(Catalogue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(catalog);
    }

    public static final Creator<CatalogueContainer> CREATOR = new Creator<CatalogueContainer>() {
        @Override
        public CatalogueContainer createFromParcel(Parcel in) {
            return new CatalogueContainer(in);
        }

        @Override
        public CatalogueContainer[] newArray(int size) {
            return new CatalogueContainer[size];
        }
    };

    public List<Catalogue> getCatalogue() {
        return catalog;
    }
}
