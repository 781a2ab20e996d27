/*
 * Maps one row of the BaseWPCatalog table through ActiveAndroid, with each annotated public field
 * a column; WPCatalogDataLoader filters and orders by these column names, for example isdisplay or
 * sortby.
 */
package me.miberio.wallpaper.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "BaseWPCatalog")
public class WPCatalogModel extends Model {
    // field
    @Column(name = "catname")
    public String catname;
    @Column(name = "describ")
    public String describ;
    @Column(name = "imageurl")
    public String imageurl;
    @Column(name = "strid")
    public String strId;
    @Column(name = "isdisplay")
    public String isDisplay;
    @Column(name = "sortby")
    public Integer sortby;
    @Column(name = "type")
    public String type;
    @Column(name = "bk_imageurl")
    public String bk_imageurl;
}
