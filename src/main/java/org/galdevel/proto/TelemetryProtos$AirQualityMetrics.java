package org.galdevel.proto;

import app.proto.types.AirQualityMetricsBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Air quality metrics
 */
public final class TelemetryProtos$AirQualityMetrics extends
        com.google.protobuf.GeneratedMessageLite<
                TelemetryProtos$AirQualityMetrics, AirQualityMetricsBuilder> implements
        MessageLiteOrBuilder {
    private TelemetryProtos$AirQualityMetrics() {
    }

    private int bitField0_;
    public static final int PM10_STANDARD_FIELD_NUMBER = 1;
    private int pm10Standard_;

    /**
     * <code>optional uint32 pm10_standard = 1;</code>
     * @return Whether the pm10Standard field is set.
     */
    public boolean hasPm10Standard() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional uint32 pm10_standard = 1;</code>
     * @return The pm10Standard.
     */
    public int getPm10Standard() {
        return pm10Standard_;
    }

    /**
     * <code>optional uint32 pm10_standard = 1;</code>
     * @param value The pm10Standard to set.
     */
    private void setPm10Standard(int value) {
        bitField0_ |= 0x00000001;
        pm10Standard_ = value;
    }

    /**
     * <code>optional uint32 pm10_standard = 1;</code>
     */
    private void clearPm10Standard() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pm10Standard_ = 0;
    }

    public static final int PM25_STANDARD_FIELD_NUMBER = 2;
    private int pm25Standard_;

    /**
     * <code>optional uint32 pm25_standard = 2;</code>
     * @return Whether the pm25Standard field is set.
     */
    public boolean hasPm25Standard() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional uint32 pm25_standard = 2;</code>
     * @return The pm25Standard.
     */
    public int getPm25Standard() {
        return pm25Standard_;
    }

    /**
     * <code>optional uint32 pm25_standard = 2;</code>
     * @param value The pm25Standard to set.
     */
    private void setPm25Standard(int value) {
        bitField0_ |= 0x00000002;
        pm25Standard_ = value;
    }

    /**
     * <code>optional uint32 pm25_standard = 2;</code>
     */
    private void clearPm25Standard() {
        bitField0_ = (bitField0_ & ~0x00000002);
        pm25Standard_ = 0;
    }

    public static final int PM100_STANDARD_FIELD_NUMBER = 3;
    private int pm100Standard_;

    /**
     * <code>optional uint32 pm100_standard = 3;</code>
     * @return Whether the pm100Standard field is set.
     */
    public boolean hasPm100Standard() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional uint32 pm100_standard = 3;</code>
     * @return The pm100Standard.
     */
    public int getPm100Standard() {
        return pm100Standard_;
    }

    /**
     * <code>optional uint32 pm100_standard = 3;</code>
     * @param value The pm100Standard to set.
     */
    private void setPm100Standard(int value) {
        bitField0_ |= 0x00000004;
        pm100Standard_ = value;
    }

    /**
     * <code>optional uint32 pm100_standard = 3;</code>
     */
    private void clearPm100Standard() {
        bitField0_ = (bitField0_ & ~0x00000004);
        pm100Standard_ = 0;
    }

    public static final int PM10_ENVIRONMENTAL_FIELD_NUMBER = 4;
    private int pm10Environmental_;

    /**
     * <code>optional uint32 pm10_environmental = 4;</code>
     * @return Whether the pm10Environmental field is set.
     */
    public boolean hasPm10Environmental() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>optional uint32 pm10_environmental = 4;</code>
     * @return The pm10Environmental.
     */
    public int getPm10Environmental() {
        return pm10Environmental_;
    }

    /**
     * <code>optional uint32 pm10_environmental = 4;</code>
     * @param value The pm10Environmental to set.
     */
    private void setPm10Environmental(int value) {
        bitField0_ |= 0x00000008;
        pm10Environmental_ = value;
    }

    /**
     * <code>optional uint32 pm10_environmental = 4;</code>
     */
    private void clearPm10Environmental() {
        bitField0_ = (bitField0_ & ~0x00000008);
        pm10Environmental_ = 0;
    }

    public static final int PM25_ENVIRONMENTAL_FIELD_NUMBER = 5;
    private int pm25Environmental_;

    /**
     * <code>optional uint32 pm25_environmental = 5;</code>
     * @return Whether the pm25Environmental field is set.
     */
    public boolean hasPm25Environmental() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <code>optional uint32 pm25_environmental = 5;</code>
     * @return The pm25Environmental.
     */
    public int getPm25Environmental() {
        return pm25Environmental_;
    }

    /**
     * <code>optional uint32 pm25_environmental = 5;</code>
     * @param value The pm25Environmental to set.
     */
    private void setPm25Environmental(int value) {
        bitField0_ |= 0x00000010;
        pm25Environmental_ = value;
    }

    /**
     * <code>optional uint32 pm25_environmental = 5;</code>
     */
    private void clearPm25Environmental() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pm25Environmental_ = 0;
    }

    public static final int PM100_ENVIRONMENTAL_FIELD_NUMBER = 6;
    private int pm100Environmental_;

    /**
     * <code>optional uint32 pm100_environmental = 6;</code>
     * @return Whether the pm100Environmental field is set.
     */
    public boolean hasPm100Environmental() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <code>optional uint32 pm100_environmental = 6;</code>
     * @return The pm100Environmental.
     */
    public int getPm100Environmental() {
        return pm100Environmental_;
    }

    /**
     * <code>optional uint32 pm100_environmental = 6;</code>
     * @param value The pm100Environmental to set.
     */
    private void setPm100Environmental(int value) {
        bitField0_ |= 0x00000020;
        pm100Environmental_ = value;
    }

    /**
     * <code>optional uint32 pm100_environmental = 6;</code>
     */
    private void clearPm100Environmental() {
        bitField0_ = (bitField0_ & ~0x00000020);
        pm100Environmental_ = 0;
    }

    public static final int PARTICLES_03UM_FIELD_NUMBER = 7;
    private int particles03Um_;

    /**
     * <code>optional uint32 particles_03um = 7;</code>
     * @return Whether the particles03Um field is set.
     */
    public boolean hasParticles03Um() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    /**
     * <code>optional uint32 particles_03um = 7;</code>
     * @return The particles03Um.
     */
    public int getParticles03Um() {
        return particles03Um_;
    }

    /**
     * <code>optional uint32 particles_03um = 7;</code>
     * @param value The particles03Um to set.
     */
    private void setParticles03Um(int value) {
        bitField0_ |= 0x00000040;
        particles03Um_ = value;
    }

    /**
     * <code>optional uint32 particles_03um = 7;</code>
     */
    private void clearParticles03Um() {
        bitField0_ = (bitField0_ & ~0x00000040);
        particles03Um_ = 0;
    }

    public static final int PARTICLES_05UM_FIELD_NUMBER = 8;
    private int particles05Um_;

    /**
     * <code>optional uint32 particles_05um = 8;</code>
     * @return Whether the particles05Um field is set.
     */
    public boolean hasParticles05Um() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    /**
     * <code>optional uint32 particles_05um = 8;</code>
     * @return The particles05Um.
     */
    public int getParticles05Um() {
        return particles05Um_;
    }

    /**
     * <code>optional uint32 particles_05um = 8;</code>
     * @param value The particles05Um to set.
     */
    private void setParticles05Um(int value) {
        bitField0_ |= 0x00000080;
        particles05Um_ = value;
    }

    /**
     * <code>optional uint32 particles_05um = 8;</code>
     */
    private void clearParticles05Um() {
        bitField0_ = (bitField0_ & ~0x00000080);
        particles05Um_ = 0;
    }

    public static final int PARTICLES_10UM_FIELD_NUMBER = 9;
    private int particles10Um_;

    /**
     * <code>optional uint32 particles_10um = 9;</code>
     * @return Whether the particles10Um field is set.
     */
    public boolean hasParticles10Um() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    /**
     * <code>optional uint32 particles_10um = 9;</code>
     * @return The particles10Um.
     */
    public int getParticles10Um() {
        return particles10Um_;
    }

    /**
     * <code>optional uint32 particles_10um = 9;</code>
     * @param value The particles10Um to set.
     */
    private void setParticles10Um(int value) {
        bitField0_ |= 0x00000100;
        particles10Um_ = value;
    }

    /**
     * <code>optional uint32 particles_10um = 9;</code>
     */
    private void clearParticles10Um() {
        bitField0_ = (bitField0_ & ~0x00000100);
        particles10Um_ = 0;
    }

    public static final int PARTICLES_25UM_FIELD_NUMBER = 10;
    private int particles25Um_;

    /**
     * <code>optional uint32 particles_25um = 10;</code>
     * @return Whether the particles25Um field is set.
     */
    public boolean hasParticles25Um() {
        return ((bitField0_ & 0x00000200) != 0);
    }

    /**
     * <code>optional uint32 particles_25um = 10;</code>
     * @return The particles25Um.
     */
    public int getParticles25Um() {
        return particles25Um_;
    }

    /**
     * <code>optional uint32 particles_25um = 10;</code>
     * @param value The particles25Um to set.
     */
    private void setParticles25Um(int value) {
        bitField0_ |= 0x00000200;
        particles25Um_ = value;
    }

    /**
     * <code>optional uint32 particles_25um = 10;</code>
     */
    private void clearParticles25Um() {
        bitField0_ = (bitField0_ & ~0x00000200);
        particles25Um_ = 0;
    }

    public static final int PARTICLES_50UM_FIELD_NUMBER = 11;
    private int particles50Um_;

    /**
     * <code>optional uint32 particles_50um = 11;</code>
     * @return Whether the particles50Um field is set.
     */
    public boolean hasParticles50Um() {
        return ((bitField0_ & 0x00000400) != 0);
    }

    /**
     * <code>optional uint32 particles_50um = 11;</code>
     * @return The particles50Um.
     */
    public int getParticles50Um() {
        return particles50Um_;
    }

    /**
     * <code>optional uint32 particles_50um = 11;</code>
     * @param value The particles50Um to set.
     */
    private void setParticles50Um(int value) {
        bitField0_ |= 0x00000400;
        particles50Um_ = value;
    }

    /**
     * <code>optional uint32 particles_50um = 11;</code>
     */
    private void clearParticles50Um() {
        bitField0_ = (bitField0_ & ~0x00000400);
        particles50Um_ = 0;
    }

    public static final int PARTICLES_100UM_FIELD_NUMBER = 12;
    private int particles100Um_;

    /**
     * <code>optional uint32 particles_100um = 12;</code>
     * @return Whether the particles100Um field is set.
     */
    public boolean hasParticles100Um() {
        return ((bitField0_ & 0x00000800) != 0);
    }

    /**
     * <code>optional uint32 particles_100um = 12;</code>
     * @return The particles100Um.
     */
    public int getParticles100Um() {
        return particles100Um_;
    }

    /**
     * <code>optional uint32 particles_100um = 12;</code>
     * @param value The particles100Um to set.
     */
    private void setParticles100Um(int value) {
        bitField0_ |= 0x00000800;
        particles100Um_ = value;
    }

    /**
     * <code>optional uint32 particles_100um = 12;</code>
     */
    private void clearParticles100Um() {
        bitField0_ = (bitField0_ & ~0x00000800);
        particles100Um_ = 0;
    }

    public static final int CO2_FIELD_NUMBER = 13;
    private int co2_;

    /**
     * <code>optional uint32 co2 = 13;</code>
     * @return Whether the co2 field is set.
     */
    public boolean hasCo2() {
        return ((bitField0_ & 0x00001000) != 0);
    }

    /**
     * <code>optional uint32 co2 = 13;</code>
     * @return The co2.
     */
    public int getCo2() {
        return co2_;
    }

    /**
     * <code>optional uint32 co2 = 13;</code>
     * @param value The co2 to set.
     */
    private void setCo2(int value) {
        bitField0_ |= 0x00001000;
        co2_ = value;
    }

    /**
     * <code>optional uint32 co2 = 13;</code>
     */
    private void clearCo2() {
        bitField0_ = (bitField0_ & ~0x00001000);
        co2_ = 0;
    }

    public static final int CO2_TEMPERATURE_FIELD_NUMBER = 14;
    private float co2Temperature_;

    /**
     * <code>optional float co2_temperature = 14;</code>
     * @return Whether the co2Temperature field is set.
     */
    public boolean hasCo2Temperature() {
        return ((bitField0_ & 0x00002000) != 0);
    }

    /**
     * <code>optional float co2_temperature = 14;</code>
     * @return The co2Temperature.
     */
    public float getCo2Temperature() {
        return co2Temperature_;
    }

    /**
     * <code>optional float co2_temperature = 14;</code>
     * @param value The co2Temperature to set.
     */
    private void setCo2Temperature(float value) {
        bitField0_ |= 0x00002000;
        co2Temperature_ = value;
    }

    /**
     * <code>optional float co2_temperature = 14;</code>
     */
    private void clearCo2Temperature() {
        bitField0_ = (bitField0_ & ~0x00002000);
        co2Temperature_ = 0F;
    }

    public static final int CO2_HUMIDITY_FIELD_NUMBER = 15;
    private float co2Humidity_;

    /**
     * <code>optional float co2_humidity = 15;</code>
     * @return Whether the co2Humidity field is set.
     */
    public boolean hasCo2Humidity() {
        return ((bitField0_ & 0x00004000) != 0);
    }

    /**
     * <code>optional float co2_humidity = 15;</code>
     * @return The co2Humidity.
     */
    public float getCo2Humidity() {
        return co2Humidity_;
    }

    /**
     * <code>optional float co2_humidity = 15;</code>
     * @param value The co2Humidity to set.
     */
    private void setCo2Humidity(float value) {
        bitField0_ |= 0x00004000;
        co2Humidity_ = value;
    }

    /**
     * <code>optional float co2_humidity = 15;</code>
     */
    private void clearCo2Humidity() {
        bitField0_ = (bitField0_ & ~0x00004000);
        co2Humidity_ = 0F;
    }

    public static final int FORM_FORMALDEHYDE_FIELD_NUMBER = 16;
    private float formFormaldehyde_;

    /**
     * <code>optional float form_formaldehyde = 16;</code>
     * @return Whether the formFormaldehyde field is set.
     */
    public boolean hasFormFormaldehyde() {
        return ((bitField0_ & 0x00008000) != 0);
    }

    /**
     * <code>optional float form_formaldehyde = 16;</code>
     * @return The formFormaldehyde.
     */
    public float getFormFormaldehyde() {
        return formFormaldehyde_;
    }

    /**
     * <code>optional float form_formaldehyde = 16;</code>
     * @param value The formFormaldehyde to set.
     */
    private void setFormFormaldehyde(float value) {
        bitField0_ |= 0x00008000;
        formFormaldehyde_ = value;
    }

    /**
     * <code>optional float form_formaldehyde = 16;</code>
     */
    private void clearFormFormaldehyde() {
        bitField0_ = (bitField0_ & ~0x00008000);
        formFormaldehyde_ = 0F;
    }

    public static final int FORM_HUMIDITY_FIELD_NUMBER = 17;
    private float formHumidity_;

    /**
     * <code>optional float form_humidity = 17;</code>
     * @return Whether the formHumidity field is set.
     */
    public boolean hasFormHumidity() {
        return ((bitField0_ & 0x00010000) != 0);
    }

    /**
     * <code>optional float form_humidity = 17;</code>
     * @return The formHumidity.
     */
    public float getFormHumidity() {
        return formHumidity_;
    }

    /**
     * <code>optional float form_humidity = 17;</code>
     * @param value The formHumidity to set.
     */
    private void setFormHumidity(float value) {
        bitField0_ |= 0x00010000;
        formHumidity_ = value;
    }

    /**
     * <code>optional float form_humidity = 17;</code>
     */
    private void clearFormHumidity() {
        bitField0_ = (bitField0_ & ~0x00010000);
        formHumidity_ = 0F;
    }

    public static final int FORM_TEMPERATURE_FIELD_NUMBER = 18;
    private float formTemperature_;

    /**
     * <code>optional float form_temperature = 18;</code>
     * @return Whether the formTemperature field is set.
     */
    public boolean hasFormTemperature() {
        return ((bitField0_ & 0x00020000) != 0);
    }

    /**
     * <code>optional float form_temperature = 18;</code>
     * @return The formTemperature.
     */
    public float getFormTemperature() {
        return formTemperature_;
    }

    /**
     * <code>optional float form_temperature = 18;</code>
     * @param value The formTemperature to set.
     */
    private void setFormTemperature(float value) {
        bitField0_ |= 0x00020000;
        formTemperature_ = value;
    }

    /**
     * <code>optional float form_temperature = 18;</code>
     */
    private void clearFormTemperature() {
        bitField0_ = (bitField0_ & ~0x00020000);
        formTemperature_ = 0F;
    }

    public static final int PM40_STANDARD_FIELD_NUMBER = 19;
    private int pm40Standard_;

    /**
     * <code>optional uint32 pm40_standard = 19;</code>
     * @return Whether the pm40Standard field is set.
     */
    public boolean hasPm40Standard() {
        return ((bitField0_ & 0x00040000) != 0);
    }

    /**
     * <code>optional uint32 pm40_standard = 19;</code>
     * @return The pm40Standard.
     */
    public int getPm40Standard() {
        return pm40Standard_;
    }

    /**
     * <code>optional uint32 pm40_standard = 19;</code>
     * @param value The pm40Standard to set.
     */
    private void setPm40Standard(int value) {
        bitField0_ |= 0x00040000;
        pm40Standard_ = value;
    }

    /**
     * <code>optional uint32 pm40_standard = 19;</code>
     */
    private void clearPm40Standard() {
        bitField0_ = (bitField0_ & ~0x00040000);
        pm40Standard_ = 0;
    }

    public static final int PARTICLES_40UM_FIELD_NUMBER = 20;
    private int particles40Um_;

    /**
     * <code>optional uint32 particles_40um = 20;</code>
     * @return Whether the particles40Um field is set.
     */
    public boolean hasParticles40Um() {
        return ((bitField0_ & 0x00080000) != 0);
    }

    /**
     * <code>optional uint32 particles_40um = 20;</code>
     * @return The particles40Um.
     */
    public int getParticles40Um() {
        return particles40Um_;
    }

    /**
     * <code>optional uint32 particles_40um = 20;</code>
     * @param value The particles40Um to set.
     */
    private void setParticles40Um(int value) {
        bitField0_ |= 0x00080000;
        particles40Um_ = value;
    }

    /**
     * <code>optional uint32 particles_40um = 20;</code>
     */
    private void clearParticles40Um() {
        bitField0_ = (bitField0_ & ~0x00080000);
        particles40Um_ = 0;
    }

    public static final int PM_TEMPERATURE_FIELD_NUMBER = 21;
    private float pmTemperature_;

    /**
     * <code>optional float pm_temperature = 21;</code>
     * @return Whether the pmTemperature field is set.
     */
    public boolean hasPmTemperature() {
        return ((bitField0_ & 0x00100000) != 0);
    }

    /**
     * <code>optional float pm_temperature = 21;</code>
     * @return The pmTemperature.
     */
    public float getPmTemperature() {
        return pmTemperature_;
    }

    /**
     * <code>optional float pm_temperature = 21;</code>
     * @param value The pmTemperature to set.
     */
    private void setPmTemperature(float value) {
        bitField0_ |= 0x00100000;
        pmTemperature_ = value;
    }

    /**
     * <code>optional float pm_temperature = 21;</code>
     */
    private void clearPmTemperature() {
        bitField0_ = (bitField0_ & ~0x00100000);
        pmTemperature_ = 0F;
    }

    public static final int PM_HUMIDITY_FIELD_NUMBER = 22;
    private float pmHumidity_;

    /**
     * <code>optional float pm_humidity = 22;</code>
     * @return Whether the pmHumidity field is set.
     */
    public boolean hasPmHumidity() {
        return ((bitField0_ & 0x00200000) != 0);
    }

    /**
     * <code>optional float pm_humidity = 22;</code>
     * @return The pmHumidity.
     */
    public float getPmHumidity() {
        return pmHumidity_;
    }

    /**
     * <code>optional float pm_humidity = 22;</code>
     * @param value The pmHumidity to set.
     */
    private void setPmHumidity(float value) {
        bitField0_ |= 0x00200000;
        pmHumidity_ = value;
    }

    /**
     * <code>optional float pm_humidity = 22;</code>
     */
    private void clearPmHumidity() {
        bitField0_ = (bitField0_ & ~0x00200000);
        pmHumidity_ = 0F;
    }

    public static final int PM_VOC_IDX_FIELD_NUMBER = 23;
    private float pmVocIdx_;

    /**
     * <code>optional float pm_voc_idx = 23;</code>
     * @return Whether the pmVocIdx field is set.
     */
    public boolean hasPmVocIdx() {
        return ((bitField0_ & 0x00400000) != 0);
    }

    /**
     * <code>optional float pm_voc_idx = 23;</code>
     * @return The pmVocIdx.
     */
    public float getPmVocIdx() {
        return pmVocIdx_;
    }

    /**
     * <code>optional float pm_voc_idx = 23;</code>
     * @param value The pmVocIdx to set.
     */
    private void setPmVocIdx(float value) {
        bitField0_ |= 0x00400000;
        pmVocIdx_ = value;
    }

    /**
     * <code>optional float pm_voc_idx = 23;</code>
     */
    private void clearPmVocIdx() {
        bitField0_ = (bitField0_ & ~0x00400000);
        pmVocIdx_ = 0F;
    }

    public static final int PM_NOX_IDX_FIELD_NUMBER = 24;
    private float pmNoxIdx_;

    /**
     * <code>optional float pm_nox_idx = 24;</code>
     * @return Whether the pmNoxIdx field is set.
     */
    public boolean hasPmNoxIdx() {
        return ((bitField0_ & 0x00800000) != 0);
    }

    /**
     * <code>optional float pm_nox_idx = 24;</code>
     * @return The pmNoxIdx.
     */
    public float getPmNoxIdx() {
        return pmNoxIdx_;
    }

    /**
     * <code>optional float pm_nox_idx = 24;</code>
     * @param value The pmNoxIdx to set.
     */
    private void setPmNoxIdx(float value) {
        bitField0_ |= 0x00800000;
        pmNoxIdx_ = value;
    }

    /**
     * <code>optional float pm_nox_idx = 24;</code>
     */
    private void clearPmNoxIdx() {
        bitField0_ = (bitField0_ & ~0x00800000);
        pmNoxIdx_ = 0F;
    }

    public static final int PARTICLES_TPS_FIELD_NUMBER = 25;
    private float particlesTps_;

    /**
     * <code>optional float particles_tps = 25;</code>
     * @return Whether the particlesTps field is set.
     */
    public boolean hasParticlesTps() {
        return ((bitField0_ & 0x01000000) != 0);
    }

    /**
     * <code>optional float particles_tps = 25;</code>
     * @return The particlesTps.
     */
    public float getParticlesTps() {
        return particlesTps_;
    }

    /**
     * <code>optional float particles_tps = 25;</code>
     * @param value The particlesTps to set.
     */
    private void setParticlesTps(float value) {
        bitField0_ |= 0x01000000;
        particlesTps_ = value;
    }

    /**
     * <code>optional float particles_tps = 25;</code>
     */
    private void clearParticlesTps() {
        bitField0_ = (bitField0_ & ~0x01000000);
        particlesTps_ = 0F;
    }

    public static Parser<TelemetryProtos$AirQualityMetrics> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AirQualityMetricsBuilder newBuilder() {
        return (AirQualityMetricsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AirQualityMetricsBuilder newBuilder(org.galdevel.proto.TelemetryProtos$AirQualityMetrics other) {
        return (AirQualityMetricsBuilder) DEFAULT_INSTANCE.createBuilder(other);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseDelimitedFrom(
            java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static org.galdevel.proto.TelemetryProtos$AirQualityMetrics parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TelemetryProtos$AirQualityMetrics();
            }
            case NEW_BUILDER: {
                return new AirQualityMetricsBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "pm10Standard_", "pm25Standard_", "pm100Standard_",
                        "pm10Environmental_", "pm25Environmental_", "pm100Environmental_", "particles03Um_",
                        "particles05Um_", "particles10Um_", "particles25Um_", "particles50Um_", "particles100Um_",
                        "co2_", "co2Temperature_", "co2Humidity_", "formFormaldehyde_", "formHumidity_",
                        "formTemperature_", "pm40Standard_", "particles40Um_", "pmTemperature_", "pmHumidity_",
                        "pmVocIdx_", "pmNoxIdx_", "particlesTps_"};
                java.lang.String info =
                        "\u0000\u0019\u0000\u0001\u0001\u0019\u0019\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
                                "\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003\u0005\u100b\u0004\u0006\u100b\u0005" +
                                "\u0007\u100b\u0006\u0008\u100b\u0007\t\u100b\b\n\u100b\t\u000b\u100b\n\f\u100b\u000b" +
                                "\r\u100b\f\u000e\u1001\r\u000f\u1001\u000e\u0010\u1001\u000f\u0011\u1001\u0010\u0012" +
                                "\u1001\u0011\u0013\u100b\u0012\u0014\u100b\u0013\u0015\u1001\u0014\u0016\u1001\u0015" +
                                "\u0017\u1001\u0016\u0018\u1001\u0017\u0019\u1001\u0018";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<TelemetryProtos$AirQualityMetrics> parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryProtos$AirQualityMetrics.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<TelemetryProtos$AirQualityMetrics>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final org.galdevel.proto.TelemetryProtos$AirQualityMetrics DEFAULT_INSTANCE;
    static {
        // New instances are implicitly initialized to their default values, so we don't need to.
        TelemetryProtos$AirQualityMetrics defaultInstance = new TelemetryProtos$AirQualityMetrics();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                TelemetryProtos$AirQualityMetrics.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<TelemetryProtos$AirQualityMetrics> PARSER;
}
