package app.bridge;

import android.app.Application;
import android.database.Cursor;
import android.webkit.JavascriptInterface;

import gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule.DefaultAppDatabase;

import java.util.Objects;

import org.json.JSONObject;

import app.annotation.Named;
import app.sdk.Bridge;
import app.storage.ConfigDaoImpl;

public final class StorageBridge implements Bridge {
    public DefaultAppDatabase database;

    @Override
    public void configure(JSONObject sdkJSON) {
    }

    @Override
    public ib.f_2<Bridge, String> getFallbackBridge() {
        return null;
    }

    @Override
    public void initDatabase(Application application) {
        a1.g_2.a_2 builder = a1.f_2.a(application.getApplicationContext(), DefaultAppDatabase.class, "default-db");
        builder.h = true;
        builder.c();
        this.database = (DefaultAppDatabase) builder.b();
    }

    @Override
    public ib.f_2<Object, String> createJsInterface() {
        return new ib.f_2<>(new Object() {
            @JavascriptInterface
            public final String getItem(@Named("key") String key) {
                DefaultAppDatabase database = StorageBridge.this.database;
                ConfigDaoImpl configDao = (ConfigDaoImpl) database.getConfigDao();
                Objects.requireNonNull(configDao);
                a1.i query = a1.i.g("SELECT data FROM configData WHERE configKey = ?", 1);
                query.o(1, key);
                configDao.db.b();
                Cursor cursor = configDao.db.j(query);
                try {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    query.r();
                }
            }

            @JavascriptInterface
            public final void setItem(@Named("key") String key, @Named("key") String data) {
                DefaultAppDatabase database = StorageBridge.this.database;
                ConfigDaoImpl configDao = (ConfigDaoImpl) database.getConfigDao();
                configDao.db.b();
                configDao.db.c();
                try {
                    a1.k_2 statement = configDao.upsertStatement;
                    e1.e_2 boundStatement = statement.a();
                    try {
                        boundStatement.i(1, key);
                        boundStatement.i(2, data);
                        boundStatement.o();
                    } finally {
                        statement.c(boundStatement);
                    }
                    configDao.db.k();
                } finally {
                    configDao.db.g();
                }
            }
        }, "Storage");
    }
}
