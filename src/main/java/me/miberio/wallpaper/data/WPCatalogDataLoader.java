/*
 * Loads BaseWPCatalog rows filtered by one column and ordered as requested. The query runs on an
 * AsyncTask background thread, and the result is reported through OnCompletedListener on the UI
 * thread.
 */
package me.miberio.wallpaper.data;

import android.content.Context;
import android.os.AsyncTask;

import com.activeandroid.query.Select;

import java.util.HashMap;
import java.util.List;

/**
 *         加载数据库中的数据
 */
public class WPCatalogDataLoader {
	private Context context;
	private OnCompletedListener listener;

	public WPCatalogDataLoader(Context mContext) {
		context = mContext;
	}

	public void setOnCompletedListener(OnCompletedListener listener) {
		this.listener = listener;

	}

	/**
	 * A null map starts nothing, so no callback ever fires; the listener must be set before the
	 * task finishes.
	 */
	public void startLoading(HashMap<String, String> mParams) {
		if (mParams != null) {
			LoadTask task = new LoadTask();
			task.execute(mParams);
		}
	}

	private class LoadTask extends
			AsyncTask<HashMap<String, String>, Void, List<WPCatalogModel>> {
		@Override
		protected List<WPCatalogModel> doInBackground(
				HashMap<String, String>... params) {
			// Expects string entries pageOrderBy, pageOrder, key and value, with no paging. Any
			// exception, including one from a missing entry, yields null.
			List<WPCatalogModel> ret = null;
			try {
				String orderBy = params[0].get("pageOrderBy").toString();
				String order = params[0].get("pageOrder").toString();
				String key = params[0].get("key").toString();
				String value = params[0].get("value").toString();
				ret = new Select().from(WPCatalogModel.class)
						.where(key + " = ?", value)
						.orderBy(orderBy + " " + order)
						.execute();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return ret;
		}

		@Override
		protected void onPostExecute(List<WPCatalogModel> ret) {
			// null marks failure, so an empty catalog list still counts as a success.
			if (ret == null) {
				listener.onCompletedFailed("------------------faild");
			} else {
				listener.onCompletedSucceed(ret);
			}
		}
	}
	
	public interface OnCompletedListener {
		void onCompletedSucceed(List<WPCatalogModel> catalogs);
		void onCompletedFailed(String result);
	}

}
