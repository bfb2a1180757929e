package com.moreapps.helper;

import android.content.Context;
import android.os.AsyncTask;

public class MoreAppsHelper extends AsyncTask<Void, Void, String> {
    Context context;

    public MoreAppsHelper(Context context) {
        this.context = context;
    }

    public void ProveriTerminZaMoreAppsPoPotrebi() {
    }

    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }
}
