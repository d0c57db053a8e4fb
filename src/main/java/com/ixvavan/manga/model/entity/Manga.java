/*
 * Holds a full manga record for ObjectBox storage and for passing between Android components as a
 * Parcelable. It adds detail text, chapter and related lists, and download state to the fields
 * MangaBase carries. The two Container fields are kept in the database as strings through the
 * converters, and in a Parcel as typed lists. The parcel constructor reads the MangaBase fields
 * first by calling super, then its own fields in the exact order writeToParcel writes them, so
 * both methods must change together.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvavan.manga.data.converter.ContainerChapterConverter;
import com.ixvavan.manga.data.converter.ContainerMangaConverter;
import com.ixvavan.manga.util.ParcelUtils;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;

@Entity
public class Manga extends MangaBase implements Parcelable
{
  private String manga_published;
  private String manga_featured;
  private String manga_age_rating;
  private String manga_release_date;
  private String manga_description;
  private String manga_cover_image;
  private String manga_genre_ids;
  private String manga_theater_id;
  private String manga_folder_name;
  /**
   * Stored as one String column; ContainerChapterConverter converts between this container and
   * that text on each read and write.
   */
  @Convert(converter = ContainerChapterConverter.class, dbType = String.class)
  private Container<Chapter> manga_chapters;
  @Convert(converter = ContainerMangaConverter.class, dbType = String.class)
  private Container<MangaBase> related_manga;

  /**
   * Download state kept with the record; the default constructor leaves these false and 0, and
   * only the setters or the parcel constructor change them.
   */
  private boolean queued;
  private boolean completed;
  private boolean downloading;
  private double progress;

  public Manga()
  {
  }

  protected Manga(Parcel in)
  {
    super(in);
    manga_published = in.readString();
    manga_featured = in.readString();
    manga_age_rating = in.readString();
    manga_release_date = in.readString();
    manga_description = in.readString();
    manga_cover_image = in.readString();
    manga_genre_ids = in.readString();
    manga_theater_id = in.readString();
    manga_folder_name = in.readString();
    // createTypedArrayList rebuilds each element with the given CREATOR, so it must name the same
    // types whose lists writeToParcel wrote at this position.
    manga_chapters = ParcelUtils.wrapContainer(in.createTypedArrayList(Chapter.CREATOR));
    related_manga = ParcelUtils.wrapContainer(in.createTypedArrayList(MangaBase.CREATOR));
    // Each boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
    // as true.
    queued = in.readByte() != 0;
    completed = in.readByte() != 0;
    downloading = in.readByte() != 0;
    progress = in.readDouble();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
    dest.writeString(manga_published);
    dest.writeString(manga_featured);
    dest.writeString(manga_age_rating);
    dest.writeString(manga_release_date);
    dest.writeString(manga_description);
    dest.writeString(manga_cover_image);
    dest.writeString(manga_genre_ids);
    dest.writeString(manga_theater_id);
    dest.writeString(manga_folder_name);
    dest.writeTypedList(ParcelUtils.unwrapContainer(manga_chapters));
    dest.writeTypedList(ParcelUtils.unwrapContainer(related_manga));
    dest.writeByte((byte) (queued ? 1 : 0));
    dest.writeByte((byte) (completed ? 1 : 0));
    dest.writeByte((byte) (downloading ? 1 : 0));
    dest.writeDouble(progress);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Equality stays by manga_id alone, from MangaBase, so a Manga equals a MangaBase or another
   * Manga with the same id whatever their other fields; the inherited hashCode keeps this
   * consistent.
   */
  @Override
  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }

  /**
   * Required by Parcelable so readers such as createTypedArrayList can rebuild a Manga from a
   * Parcel.
   */
  public static final Creator<Manga> CREATOR = new Creator<Manga>()
  {
    @Override
    public Manga createFromParcel(Parcel in)
    {
      return new Manga(in);
    }

    @Override
    public Manga[] newArray(int size)
    {
      return new Manga[size];
    }
  };

  public String getManga_published()
  {
    return manga_published;
  }

  public String getManga_featured()
  {
    return manga_featured;
  }

  public String getManga_age_rating()
  {
    return manga_age_rating;
  }

  public String getManga_release_date()
  {
    return manga_release_date;
  }

  public String getManga_description()
  {
    return manga_description;
  }

  public String getManga_cover_image()
  {
    return manga_cover_image;
  }

  public String getManga_genre_ids()
  {
    return manga_genre_ids;
  }

  public String getManga_theater_id()
  {
    return manga_theater_id;
  }

  public String getManga_folder_name()
  {
    return manga_folder_name;
  }

  public Container<Chapter> getManga_chapters()
  {
    return manga_chapters;
  }

  public Container<MangaBase> getRelated_manga()
  {
    return related_manga;
  }

  public boolean isQueued()
  {
    return queued;
  }

  public void setQueued(boolean queued)
  {
    this.queued = queued;
  }

  public boolean isCompleted()
  {
    return completed;
  }

  public void setCompleted(boolean completed)
  {
    this.completed = completed;
  }

  public boolean isDownloading()
  {
    return downloading;
  }

  public void setDownloading(boolean downloading)
  {
    this.downloading = downloading;
  }

  public double getProgress()
  {
    return progress;
  }

  public void setProgress(double progress)
  {
    this.progress = progress;
  }
}
