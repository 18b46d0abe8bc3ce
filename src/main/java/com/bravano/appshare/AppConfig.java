/*
 * Adapts a list of ApplicationInfo entries to list rows. Each row shows an app's label, package
 * name and icon, loaded through the PackageManager taken from the context at construction. getView
 * reuses a passed-in row or inflates snippet_list_row, then fills its three child views. getItem
 * and getAppInfo both return the entry at a position.
 */
package com.bravano.appshare;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppConfig extends ArrayAdapter {
    public static String packageTail = "m";
    private Context context;
    /**
     * This is the same list handed to the superclass. A null list makes getCount report 0 and
     * getAppInfo return null.
     */
    private List<ApplicationInfo> apps = null;
    private PackageManager packageManager;

    public AppConfig(Context context, int textViewResourceId,
                     List appsList) {
        super(context, textViewResourceId, appsList);
        this.context = context;
        this.apps = appsList;
        packageManager = context.getPackageManager();

    }

    @Override
    public int getCount() {
        return ((null != apps) ? apps.size() : 0);


    }

    @Override
    public Object getItem(int position) {
        return getAppInfo(position);

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so an ID follows the slot rather than the app when
        // the list changes.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already holds the child views, so inflation happens only for a new row.
        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.snippet_list_row, null);

        }

        ApplicationInfo applicationInfo = apps.get(position);
        // A null entry leaves the row exactly as it was inflated or recycled, so a recycled row
        // keeps the previous app's text and icon.
        if ((null != applicationInfo)) {
            TextView appName = (TextView) view.findViewById(R.id.app_name);
            TextView appPack = (TextView) view.findViewById(R.id.app_paackage);
            ImageView appIcon = (ImageView) view.findViewById(R.id.app_icon);
            appName.setText(applicationInfo.loadLabel(packageManager));
            appPack.setText(applicationInfo.packageName);
            appIcon.setImageDrawable(applicationInfo.loadIcon(packageManager));

        }
        return view;
    }

    public ApplicationInfo getAppInfo(int index) {

        return (apps != null) ? apps.get(index) : null;

    }
}
