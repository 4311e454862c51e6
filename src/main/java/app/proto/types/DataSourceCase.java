/*
 * Plain enum of NMEA, SENSOR and DATA_NOT_SET, carrying no numbers.
 */
package app.proto.types;

public enum DataSourceCase {
    NMEA, SENSOR, DATA_NOT_SET
}
