/*
 * Maps one row of the BaseWallpaper table through ActiveAndroid. Each annotated public field is a
 * column, and the row id comes from the Model base class. BaseWallpaperDataLoader filters and
 * sorts by column names rather than field names, for example strid and not strId.
 * ImagePagerAdapter reads url to fetch the image and strId for the record id.
 */
package me.miberio.wallpaper.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "BaseWallpaper")
public class BaseWallpaperModel extends Model {
    // field
    @Column(name = "age")
    public Integer age;
    @Column(name = "orderlist")
    public int orderlist = 0;
    @Column(name = "category")
    public String category;
    @Column(name = "datetime")
    public String datetime;
    @Column(name = "gender")
    public String gender;
    @Column(name = "url")
    public String url;
    @Column(name = "downloads")
    public Integer downloads;
    @Column(name = "isbest")
    public String isBest;
    /**
     * stars defaults to 5 and orderlist to 0 on new instances; boxed Integer columns such as age
     * and downloads stay null when unset.
     */
    @Column(name = "stars")
    public float stars = 5;
    @Column(name = "strid")
    public String strId;
    @Column(name = "title")
    public String title;
    @Column(name = "url_thumbnail")
    public String url_thumbnail;
    @Column(name = "tags")
    public String tags;
    @Column(name = "uploadedby")
    public String uploadedby;
    @Column(name = "isfit")
    public String isFit;
    @Column(name = "country")
    public String country;
    @Column(name = "sn")
    public Integer sn;
    @Column(name = "isnew")
    public String isNew;
    @Column(name = "ishot")
    public String isHot;
    @Column(name = "sizekb")
    public String sizekb;
    @Column(name = "categoryid")
    public String categoryId;
    @Column(name = "bak_thumbnail")
    public String bak_thumbnail;
    @Column(name = "bak_url")
    public String bak_url;

}
