// Stands for the transport runtime's SchemaManager: the event database's name and version.
package app.persistence;

import android.content.Context;

public final class SchemaManager {
    public final Context context;
    public final String databaseName;
    public final int schemaVersion;

    public SchemaManager(Context context, String databaseName, int schemaVersion) {
        this.context = context;
        this.databaseName = databaseName;
        this.schemaVersion = schemaVersion;
    }
}
