/*
 * Recomputes its label whenever Android rebuilds the view's drawable state. The flag setters only
 * store booleans, and onCreateDrawableState merges the matching custom states and picks the text.
 * Each constructor reads the four label strings once, and setters can replace them later. No
 * setter triggers a rebuild, so a call such as refreshDrawableState() is needed before new flags
 * or texts show.
 */
package me.miberio.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.zenridex.adsplugin.R;

/**
 * Button with three custom drawable states, whose label follows the current state. The label texts
 * come from the BaseMibeRio styleable attributes.
 */
public class DownloadButton  extends Button {
	
    /**
     * One-attribute arrays, each merged into the state set when its matching flag is on.
     */
    private static final int[] STATE_DOWNLOADED = {R.attr.state_downloaded};
    
    private static final int[] STATE_GOOGLE_PLAY_ITEM = {R.attr.state_google_play_item};
    
    private static final int[] STATE_LAUNCH_INSTEAD_OF_SET = {R.attr.state_launch_instead_of_set};
    
    private boolean mIsDownloaded = false;
    
    private boolean mIsGooglePlayItem = false;
    
    private boolean mIsLaunchInsteadOfSet = false;
    
    private String textDownloadedState;
    
    private String textGooglePlayItem;
    
    private String textLaunchInsteadOfSetDownloadedState;
    
    /**
     * Null when the attribute is absent; in that case the non-downloaded branch leaves the text as
     * it was.
     */
    private String defaultString;
    
	/**
	 * Without an AttributeSet, the strings come only from the context's theme.
	 */
	public DownloadButton(Context context) {
		super(context);
		TypedArray a = context.obtainStyledAttributes(R.styleable.BaseMibeRio);
		textDownloadedState = a.getString(R.styleable.BaseMibeRio_textDownloadedState);
		textGooglePlayItem = a.getString(R.styleable.BaseMibeRio_textGooglePlayItem);
		textLaunchInsteadOfSetDownloadedState = a.getString(R.styleable.BaseMibeRio_textLaunchInsteadOfSetDownloadedState);
		defaultString = a.getString(R.styleable.BaseMibeRio_defaultTextString);
		a.recycle();
	}

	/**
	 * Reads the label strings from the XML attributes, then recycles the TypedArray, which must
	 * not be used afterwards.
	 */
	public DownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseMibeRio);
		textDownloadedState = a.getString(R.styleable.BaseMibeRio_textDownloadedState);
		textGooglePlayItem = a.getString(R.styleable.BaseMibeRio_textGooglePlayItem);
		textLaunchInsteadOfSetDownloadedState = a.getString(R.styleable.BaseMibeRio_textLaunchInsteadOfSetDownloadedState);
		defaultString = a.getString(R.styleable.BaseMibeRio_defaultTextString);
		a.recycle();
	}

	/**
	 * defStyle goes only to Button; the label strings are read from attrs and the theme.
	 */
	public DownloadButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseMibeRio);
		textDownloadedState = a.getString(R.styleable.BaseMibeRio_textDownloadedState);
		textGooglePlayItem = a.getString(R.styleable.BaseMibeRio_textGooglePlayItem);
		textLaunchInsteadOfSetDownloadedState = a.getString(R.styleable.BaseMibeRio_textLaunchInsteadOfSetDownloadedState);
		defaultString = a.getString(R.styleable.BaseMibeRio_defaultTextString);
		a.recycle();
	}

	/**
	 * The checks run in a fixed order, and each later match overwrites the text. With both
	 * mIsDownloaded and mIsLaunchInsteadOfSet true, both states are merged and the label ends as
	 * textLaunchInsteadOfSetDownloadedState. A flag that matches while its string is missing
	 * passes null to setText, which gives an empty label.
	 */
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
        // The three extra slots leave room in the array for each custom state merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        
        // Logs all four label strings at debug level on every rebuild.
        Log.d("TTTTT", "defaultString="+defaultString);
        Log.d("TTTTT", "textDownloadedState="+textDownloadedState);
        Log.d("TTTTT", "textGooglePlayItem="+textGooglePlayItem);
        Log.d("TTTTT", "textLaunchInsteadOfSetDownloadedState="+textLaunchInsteadOfSetDownloadedState);
        
        if (mIsDownloaded) {
            mergeDrawableStates(drawableState, STATE_DOWNLOADED);
            setText(textDownloadedState);
        }else{
        	if(defaultString != null) {
        		setText(defaultString);
        	}
        }
        
        if (mIsGooglePlayItem) {
            mergeDrawableStates(drawableState, STATE_GOOGLE_PLAY_ITEM);
            setText(textGooglePlayItem);
        }
        
        if (mIsLaunchInsteadOfSet) {
            mergeDrawableStates(drawableState, STATE_LAUNCH_INSTEAD_OF_SET);
            setText(textLaunchInsteadOfSetDownloadedState);
        }
        
        return drawableState;
    }
	
	/**
	 * Stores the flag only; the label changes at the next drawable-state rebuild.
	 */
	public void setmIsDownloaded(boolean mIsDownloaded) {
		this.mIsDownloaded = mIsDownloaded;
	}

	public void setmIsGooglePlayItem(boolean mIsGooglePlayItem) {
		this.mIsGooglePlayItem = mIsGooglePlayItem;
	}

	public void setmIsLaunchInsteadOfSet(boolean mIsLaunchInsteadOfSet) {
		this.mIsLaunchInsteadOfSet = mIsLaunchInsteadOfSet;
	}

	public String getTextDownloadedState() {
		return textDownloadedState;
	}

	/**
	 * Shown only while mIsDownloaded is set, and only after the next rebuild.
	 */
	public void setTextDownloadedState(String textDownloadedState) {
		this.textDownloadedState = textDownloadedState;
	}

	public String getTextGooglePlayItem() {
		return textGooglePlayItem;
	}

	/**
	 * Used only when mIsGooglePlayItem is set; it then overrides the downloaded or default text.
	 */
	public void setTextGooglePlayItem(String textGooglePlayItem) {
		this.textGooglePlayItem = textGooglePlayItem;
	}

	public String getTextLaunchInsteadOfSetDownloadedState() {
		return textLaunchInsteadOfSetDownloadedState;
	}

	/**
	 * Used when mIsLaunchInsteadOfSet is set, and it wins over every other label because it is
	 * applied last.
	 */
	public void setTextLaunchInsteadOfSetDownloadedState(String textLaunchInsteadOfSetDownloadedState) {
		this.textLaunchInsteadOfSetDownloadedState = textLaunchInsteadOfSetDownloadedState;
	}

	/**
	 * @return the mIsDownloaded
	 */
	public boolean ismIsDownloaded() {
		return mIsDownloaded;
	}

	/**
	 * @return the mIsGooglePlayItem
	 */
	public boolean ismIsGooglePlayItem() {
		return mIsGooglePlayItem;
	}

	/**
	 * @return the mIsLaunchInsteadOfSet
	 */
	public boolean ismIsLaunchInsteadOfSet() {
		return mIsLaunchInsteadOfSet;
	}
}
