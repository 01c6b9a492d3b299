/** Stand-in for Google Fit's DataSourcesRequest (not served / can't run here): which data types, from which kinds of source (raw or derived), to look for. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataSourcesRequest {
    private final List<DataType> dataTypes;
    private final List<Integer> dataSourceTypes;

    private DataSourcesRequest(List<DataType> dataTypes, List<Integer> dataSourceTypes) {
        this.dataTypes = Collections.unmodifiableList(dataTypes);
        this.dataSourceTypes = Collections.unmodifiableList(dataSourceTypes);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    /** DataSource.TYPE_RAW / TYPE_DERIVED values. */
    public List<Integer> getDataSourceTypes() {
        return dataSourceTypes;
    }

    public static class Builder {
        private List<DataType> dataTypes = new ArrayList<>();
        private final List<Integer> dataSourceTypes = new ArrayList<>();

        public Builder setDataTypes(DataType... dataTypes) {
            this.dataTypes = new ArrayList<>(Arrays.asList(dataTypes));
            return this;
        }

        public Builder setDataSourceTypes(int... dataSourceTypes) {
            this.dataSourceTypes.clear();
            for (int type : dataSourceTypes) {
                this.dataSourceTypes.add(type);
            }
            return this;
        }

        public DataSourcesRequest build() {
            if (dataTypes.isEmpty()) {
                throw new IllegalStateException("Must add at least one data type");
            }
            if (dataSourceTypes.isEmpty()) {
                throw new IllegalStateException("Must add at least one data source type");
            }
            return new DataSourcesRequest(new ArrayList<>(dataTypes), new ArrayList<>(dataSourceTypes));
        }
    }
}
