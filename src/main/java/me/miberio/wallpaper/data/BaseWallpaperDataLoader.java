/*
 * Runs a paged, filtered and ordered ActiveAndroid query over the BaseWallpaper table and hands
 * the result to a callback. Unlike WPCatalogDataLoader, the query runs synchronously on the
 * calling thread, and the listener is called before startLoading returns.
 */
package me.miberio.wallpaper.data;

import android.content.Context;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.activeandroid.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *         加载数据库中的数据
 */
public class BaseWallpaperDataLoader {
	private static final String TAG = "BaseWallpaperDataLoader";
	private Context context;
	/**
	 * Must be set before startLoading, which calls it on both the success and the failure path.
	 */
	private OnCompletedListener listener;


	public BaseWallpaperDataLoader(Context mContext) {
		context = mContext;
	}

	public void setOnCompletedListener(OnCompletedListener listener) {
		this.listener = listener;
	}

	/**
	 * Expects string entries pageSize, pageNo, pageOrderBy, pageOrder, key and value. A missing
	 * entry or a non-numeric page value throws inside the try and is reported through
	 * onCompletedFailed with the exception message.
	 */
	public void startLoading(HashMap<String, String> params) {
		List<BaseWallpaperModel> ret = new ArrayList<BaseWallpaperModel>();
		boolean err = true;
		String errStr = "";
		From fm;
		if (params != null) {
			try {
				int pageSize = Integer.parseInt(params.get("pageSize").toString());
				int pageNo = Integer.parseInt(params.get("pageNo").toString());
				String orderBy = params.get("pageOrderBy").toString();
				String order = params.get("pageOrder").toString();
				String key = params.get("key").toString();
				String value = params.get("value").toString();
				Log.d(TAG, "orderBy=" + orderBy + ".order = " + order + ".key=" + key + "。value=" + value);
				// pageNo is 1-based: pageSize 20 and pageNo 3 give LIMIT 20 OFFSET 40. key and
				// pageOrderBy go straight into the SQL text, so they must be column names such as
				// categoryid, while value is bound as a parameter.
				fm = new Select().from(BaseWallpaperModel.class)
						.where(key + " = ?", value)
						.limit(pageSize)
						.offset((pageNo-1)*pageSize)
						.orderBy(orderBy+" "+order);
				Log.d(TAG, "SQL:"+fm.toSql());
				// An empty result is still reported as a success.
				ret = fm.execute();
				err = false;
			} catch (Exception e) {
				e.printStackTrace();
				err = true;
				errStr = e.getMessage();
			}
		} else {
			err = true;
			errStr = "params is null";
		}

		if (err) {
			listener.onCompletedFailed(errStr);
		} else {
			listener.onCompletedSucceed(ret);
		}
	}

	public interface OnCompletedListener {
		void onCompletedSucceed(List<BaseWallpaperModel> wps);

		void onCompletedFailed(String result);
	}

}
