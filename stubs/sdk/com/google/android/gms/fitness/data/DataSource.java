/** Stand-in for Google Fit's DataSource (not served / can't run here): where data points come from (app package, data type, raw or derived). */
package com.google.android.gms.fitness.data;

import android.content.Context;

import java.util.Objects;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String appPackageName;

    private DataSource(DataType dataType, int type, String appPackageName) {
        this.dataType = dataType;
        this.type = type;
        this.appPackageName = appPackageName;
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DataSource)) {
            return false;
        }
        DataSource source = (DataSource) other;
        return source.type == type && source.dataType.equals(dataType) && Objects.equals(source.appPackageName, appPackageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataType, type, appPackageName);
    }

    @Override
    public String toString() {
        return "DataSource{" + (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName() + ":" + appPackageName + "}";
    }

    public static final class Builder {
        private DataType dataType;
        private int type = -1;
        private String appPackageName;

        public Builder setAppPackageName(Context context) {
            return setAppPackageName(context.getPackageName());
        }

        public Builder setAppPackageName(String packageName) {
            this.appPackageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            if (type != TYPE_RAW && type != TYPE_DERIVED) {
                throw new IllegalStateException("Must set data source type");
            }
            return new DataSource(dataType, type, appPackageName);
        }
    }
}
