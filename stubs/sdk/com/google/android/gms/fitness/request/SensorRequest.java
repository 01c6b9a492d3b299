/** Stand-in for Google Fit's SensorRequest (not served / can't run here): a live data source or type to listen to, and how often. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class SensorRequest {
    private final DataSource dataSource;
    private final DataType dataType;
    private final long samplingMicros;

    private SensorRequest(DataSource dataSource, DataType dataType, long samplingMicros) {
        this.dataSource = dataSource;
        this.dataType = dataType;
        this.samplingMicros = samplingMicros;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** The type asked for, else the data source's type. */
    public DataType getDataType() {
        return dataType != null ? dataType : dataSource.getDataType();
    }

    public long getSamplingRate(TimeUnit timeUnit) {
        return timeUnit.convert(samplingMicros, TimeUnit.MICROSECONDS);
    }

    public static class Builder {
        private DataSource dataSource;
        private DataType dataType;
        private long samplingMicros = -1;

        public Builder setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setSamplingRate(long interval, TimeUnit timeUnit) {
            this.samplingMicros = timeUnit.toMicros(interval);
            return this;
        }

        public SensorRequest build() {
            if (dataSource == null && dataType == null) {
                throw new IllegalStateException("Must call setDataSource() or setDataType()");
            }
            if (dataSource != null && dataType != null && !dataType.equals(dataSource.getDataType())) {
                throw new IllegalStateException("Specified data type is incompatible with specified data source");
            }
            return new SensorRequest(dataSource, dataType, samplingMicros);
        }
    }
}
