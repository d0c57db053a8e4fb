/*
 * Holds the summary fields of one manga, used both as its own ObjectBox entity and as the base of
 * Manga. Its manga_id is the stored key and the only field that equals and hashCode look at, so
 * two records with the same id count as the same manga. The same fields are written to and read
 * from a Parcel in one fixed order. getManga_status returns a localized form of the raw status.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MangaBase implements Parcelable
{
  /**
   * assignable lets the entity's own manga_id be used as its key; MangaBaseCursor.put writes the
   * returned id back through setManga_id.
   */
  @Id(assignable = true)
  private long manga_id;
  private String manga_name;
  private String manga_theater;
  private String manga_genres;
  private String manga_status;
  private String manga_rank;
  private String manga_updated_at;
  private String manga_chapters_count;
  private String manga_cover_image_url;

  public MangaBase()
  {
  }

  protected MangaBase(Parcel in)
  {
    // The read order must match writeToParcel field for field, and Manga's parcel constructor
    // reads its own fields right after these.
    manga_id = in.readLong();
    manga_name = in.readString();
    manga_theater = in.readString();
    manga_genres = in.readString();
    manga_status = in.readString();
    manga_rank = in.readString();
    manga_updated_at = in.readString();
    manga_chapters_count = in.readString();
    manga_cover_image_url = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeLong(manga_id);
    dest.writeString(manga_name);
    dest.writeString(manga_theater);
    dest.writeString(manga_genres);
    // Writes the raw field rather than the localized getter result, so a parcel round trip keeps
    // the original status text.
    dest.writeString(manga_status);
    dest.writeString(manga_rank);
    dest.writeString(manga_updated_at);
    dest.writeString(manga_chapters_count);
    dest.writeString(manga_cover_image_url);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public static final Creator<MangaBase> CREATOR = new Creator<MangaBase>()
  {
    @Override
    public MangaBase createFromParcel(Parcel in)
    {
      return new MangaBase(in);
    }

    @Override
    public MangaBase[] newArray(int size)
    {
      return new MangaBase[size];
    }
  };

  public long getManga_id()
  {
    return manga_id;
  }

  public String getManga_name()
  {
    return manga_name;
  }

  public String getManga_theater()
  {
    return manga_theater;
  }

  public String getManga_genres()
  {
    return manga_genres;
  }

  public String getManga_status()
  {
    // Returns the status with "Ongoing" and "Completed" replaced by localized words, or null when
    // there is none. MangaBaseCursor.put reads through this getter, so the stored value is the
    // replaced text.
    return manga_status != null ? manga_status.replace(KeyUtils.manga_status_ongoing,"مستمر").replace(KeyUtils.manga_status_completed,"مكتمل") : null;
  }

  public String getManga_rank()
  {
    return manga_rank;
  }

  public String getManga_updated_at()
  {
    return manga_updated_at;
  }

  public String getManga_chapters_count()
  {
    return manga_chapters_count;
  }

  public String getManga_cover_image_url()
  {
    return manga_cover_image_url;
  }

  public void setManga_id(long manga_id)
  {
    this.manga_id = manga_id;
  }

  public void setManga_name(String manga_name)
  {
    this.manga_name = manga_name;
  }

  public void setManga_theater(String manga_theater)
  {
    this.manga_theater = manga_theater;
  }

  public void setManga_genres(String manga_genres)
  {
    this.manga_genres = manga_genres;
  }

  public void setManga_status(String manga_status)
  {
    this.manga_status = manga_status;
  }

  public void setManga_rank(String manga_rank)
  {
    this.manga_rank = manga_rank;
  }

  public void setManga_updated_at(String manga_updated_at)
  {
    this.manga_updated_at = manga_updated_at;
  }

  public void setManga_chapters_count(String manga_chapters_count)
  {
    this.manga_chapters_count = manga_chapters_count;
  }

  public void setManga_cover_image_url(String manga_cover_image_url)
  {
    this.manga_cover_image_url = manga_cover_image_url;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Compares ids only, so subclasses such as Manga match a MangaBase with the same id; for null
    // or another type it falls back to Object identity, which gives false.
    return obj instanceof MangaBase ? ((MangaBase) obj).getManga_id() == this.manga_id
        : super.equals(obj);
  }

  @Override
  public int hashCode()
  {
    // Hashes the id the same way equals compares it; for example, id 5 hashes to 5, because Long's
    // hash folds the high 32 bits into the low ones.
    return Long.valueOf(manga_id).hashCode();
  }
}
