package org.galdevel.proto;

import app.proto.types.EnvironmentMetricsBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$EnvironmentMetrics extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final int BAROMETRIC_PRESSURE_FIELD_NUMBER = 3;
   public static final int CURRENT_FIELD_NUMBER = 6;
   public static final int DISTANCE_FIELD_NUMBER = 8;
   public static final int GAS_RESISTANCE_FIELD_NUMBER = 4;
   public static final int IAQ_FIELD_NUMBER = 7;
   public static final int IR_LUX_FIELD_NUMBER = 11;
   public static final int LUX_FIELD_NUMBER = 9;
   private static volatile Parser PARSER;
   public static final int RADIATION_FIELD_NUMBER = 18;
   public static final int RAINFALL_1H_FIELD_NUMBER = 19;
   public static final int RAINFALL_24H_FIELD_NUMBER = 20;
   public static final int RELATIVE_HUMIDITY_FIELD_NUMBER = 2;
   public static final int SOIL_MOISTURE_FIELD_NUMBER = 21;
   public static final int SOIL_TEMPERATURE_FIELD_NUMBER = 22;
   public static final int TEMPERATURE_FIELD_NUMBER = 1;
   public static final int UV_LUX_FIELD_NUMBER = 12;
   public static final int VOLTAGE_FIELD_NUMBER = 5;
   public static final int WEIGHT_FIELD_NUMBER = 15;
   public static final int WHITE_LUX_FIELD_NUMBER = 10;
   public static final int WIND_DIRECTION_FIELD_NUMBER = 13;
   public static final int WIND_GUST_FIELD_NUMBER = 16;
   public static final int WIND_LULL_FIELD_NUMBER = 17;
   public static final int WIND_SPEED_FIELD_NUMBER = 14;
   private static final TelemetryProtos$EnvironmentMetrics DEFAULT_INSTANCE = new TelemetryProtos$EnvironmentMetrics();
   private float barometricPressure_;
   private int bitField0_;
   private float current_;
   private float distance_;
   private float gasResistance_;
   private int iaq_;
   private float irLux_;
   private float lux_;
   private float radiation_;
   private float rainfall1H_;
   private float rainfall24H_;
   private float relativeHumidity_;
   private int soilMoisture_;
   private float soilTemperature_;
   private float temperature_;
   private float uvLux_;
   private float voltage_;
   private float weight_;
   private float whiteLux_;
   private int windDirection_;
   private float windGust_;
   private float windLull_;
   private float windSpeed_;

   static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$EnvironmentMetrics.class, DEFAULT_INSTANCE);
   }

   public static EnvironmentMetricsBuilder newBuilder() {
      return (EnvironmentMetricsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static TelemetryProtos$EnvironmentMetrics parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static EnvironmentMetricsBuilder newBuilder(TelemetryProtos$EnvironmentMetrics metrics) {
      return (EnvironmentMetricsBuilder)DEFAULT_INSTANCE.createBuilder(metrics);
   }

   public static TelemetryProtos$EnvironmentMetrics parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static TelemetryProtos$EnvironmentMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$EnvironmentMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   private TelemetryProtos$EnvironmentMetrics() {}

   private void clearBarometricPressure() {
      this.bitField0_ &= -5;
      this.barometricPressure_ = 0.0F;
   }

   private void clearCurrent() {
      this.bitField0_ &= -33;
      this.current_ = 0.0F;
   }

   private void clearDistance() {
      this.bitField0_ &= -129;
      this.distance_ = 0.0F;
   }

   private void clearGasResistance() {
      this.bitField0_ &= -9;
      this.gasResistance_ = 0.0F;
   }

   private void clearIaq() {
      this.bitField0_ &= -65;
      this.iaq_ = 0;
   }

   private void clearIrLux() {
      this.bitField0_ &= -1025;
      this.irLux_ = 0.0F;
   }

   private void clearLux() {
      this.bitField0_ &= -257;
      this.lux_ = 0.0F;
   }

   private void clearRadiation() {
      this.bitField0_ &= -131073;
      this.radiation_ = 0.0F;
   }

   private void clearRainfall1H() {
      this.bitField0_ &= -262145;
      this.rainfall1H_ = 0.0F;
   }

   private void clearRainfall24H() {
      this.bitField0_ &= -524289;
      this.rainfall24H_ = 0.0F;
   }

   private void clearRelativeHumidity() {
      this.bitField0_ &= -3;
      this.relativeHumidity_ = 0.0F;
   }

   private void clearSoilMoisture() {
      this.bitField0_ &= -1048577;
      this.soilMoisture_ = 0;
   }

   private void clearSoilTemperature() {
      this.bitField0_ &= -2097153;
      this.soilTemperature_ = 0.0F;
   }

   private void clearTemperature() {
      this.bitField0_ &= -2;
      this.temperature_ = 0.0F;
   }

   private void clearUvLux() {
      this.bitField0_ &= -2049;
      this.uvLux_ = 0.0F;
   }

   private void clearVoltage() {
      this.bitField0_ &= -17;
      this.voltage_ = 0.0F;
   }

   private void clearWeight() {
      this.bitField0_ &= -16385;
      this.weight_ = 0.0F;
   }

   private void clearWhiteLux() {
      this.bitField0_ &= -513;
      this.whiteLux_ = 0.0F;
   }

   private void clearWindDirection() {
      this.bitField0_ &= -4097;
      this.windDirection_ = 0;
   }

   private void clearWindGust() {
      this.bitField0_ &= -32769;
      this.windGust_ = 0.0F;
   }

   private void clearWindLull() {
      this.bitField0_ &= -65537;
      this.windLull_ = 0.0F;
   }

   private void clearWindSpeed() {
      this.bitField0_ &= -8193;
      this.windSpeed_ = 0.0F;
   }

   public static TelemetryProtos$EnvironmentMetrics getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setBarometricPressure(float value) {
      this.bitField0_ |= 4;
      this.barometricPressure_ = value;
   }

   private void setCurrent(float value) {
      this.bitField0_ |= 32;
      this.current_ = value;
   }

   private void setDistance(float value) {
      this.bitField0_ |= 128;
      this.distance_ = value;
   }

   private void setGasResistance(float value) {
      this.bitField0_ |= 8;
      this.gasResistance_ = value;
   }

   private void setIaq(int value) {
      this.bitField0_ |= 64;
      this.iaq_ = value;
   }

   private void setIrLux(float value) {
      this.bitField0_ |= 1024;
      this.irLux_ = value;
   }

   private void setLux(float value) {
      this.bitField0_ |= 256;
      this.lux_ = value;
   }

   private void setRadiation(float value) {
      this.bitField0_ |= 131072;
      this.radiation_ = value;
   }

   private void setRainfall1H(float value) {
      this.bitField0_ |= 262144;
      this.rainfall1H_ = value;
   }

   private void setRainfall24H(float value) {
      this.bitField0_ |= 524288;
      this.rainfall24H_ = value;
   }

   private void setRelativeHumidity(float value) {
      this.bitField0_ |= 2;
      this.relativeHumidity_ = value;
   }

   private void setSoilMoisture(int value) {
      this.bitField0_ |= 1048576;
      this.soilMoisture_ = value;
   }

   private void setSoilTemperature(float value) {
      this.bitField0_ |= 2097152;
      this.soilTemperature_ = value;
   }

   private void setTemperature(float value) {
      this.bitField0_ |= 1;
      this.temperature_ = value;
   }

   private void setUvLux(float value) {
      this.bitField0_ |= 2048;
      this.uvLux_ = value;
   }

   private void setVoltage(float value) {
      this.bitField0_ |= 16;
      this.voltage_ = value;
   }

   private void setWeight(float value) {
      this.bitField0_ |= 16384;
      this.weight_ = value;
   }

   private void setWhiteLux(float value) {
      this.bitField0_ |= 512;
      this.whiteLux_ = value;
   }

   private void setWindDirection(int value) {
      this.bitField0_ |= 4096;
      this.windDirection_ = value;
   }

   private void setWindGust(float value) {
      this.bitField0_ |= 32768;
      this.windGust_ = value;
   }

   private void setWindLull(float value) {
      this.bitField0_ |= 65536;
      this.windLull_ = value;
   }

   private void setWindSpeed(float value) {
      this.bitField0_ |= 8192;
      this.windSpeed_ = value;
   }

   @Override
   public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 3:
         return new TelemetryProtos$EnvironmentMetrics();
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 4:
         return new EnvironmentMetricsBuilder(DEFAULT_INSTANCE);
      case 2:
         Object[] objects = new Object[]{"bitField0_", "temperature_", "relativeHumidity_", "barometricPressure_", "gasResistance_", "voltage_", "current_", "iaq_", "distance_", "lux_", "whiteLux_", "irLux_", "uvLux_", "windDirection_", "windSpeed_", "weight_", "windGust_", "windLull_", "radiation_", "rainfall1H_", "rainfall24H_", "soilMoisture_", "soilTemperature_"};
         return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0016\0\u0001\u0001\u0016\u0016\0\0\0\u0001\u1001\0\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005\u0007\u100b\u0006\b\u1001\u0007\t\u1001\b\n\u1001\t\u000b\u1001\n\f\u1001\u000b\r\u100b\f\u000e\u1001\r\u000f\u1001\u000e\u0010\u1001\u000f\u0011\u1001\u0010\u0012\u1001\u0011\u0013\u1001\u0012\u0014\u1001\u0013\u0015\u100b\u0014\u0016\u1001\u0015", objects);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if(parser == null) {
            Parser localParser;
            synchronized(TelemetryProtos$EnvironmentMetrics.class) {
               localParser = PARSER;
               if(localParser == null) {
                  localParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = localParser;
               }
            }

            return localParser;
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public float getBarometricPressure() {
      return this.barometricPressure_;
   }

   public float getCurrent() {
      return this.current_;
   }

   public float getDistance() {
      return this.distance_;
   }

   public float getGasResistance() {
      return this.gasResistance_;
   }

   public int getIaq() {
      return this.iaq_;
   }

   public float getIrLux() {
      return this.irLux_;
   }

   public float getLux() {
      return this.lux_;
   }

   public float getRadiation() {
      return this.radiation_;
   }

   public float getRainfall1H() {
      return this.rainfall1H_;
   }

   public float getRainfall24H() {
      return this.rainfall24H_;
   }

   public float getRelativeHumidity() {
      return this.relativeHumidity_;
   }

   public int getSoilMoisture() {
      return this.soilMoisture_;
   }

   public float getSoilTemperature() {
      return this.soilTemperature_;
   }

   public float getTemperature() {
      return this.temperature_;
   }

   public float getUvLux() {
      return this.uvLux_;
   }

   public float getVoltage() {
      return this.voltage_;
   }

   public float getWeight() {
      return this.weight_;
   }

   public float getWhiteLux() {
      return this.whiteLux_;
   }

   public int getWindDirection() {
      return this.windDirection_;
   }

   public float getWindGust() {
      return this.windGust_;
   }

   public float getWindLull() {
      return this.windLull_;
   }

   public float getWindSpeed() {
      return this.windSpeed_;
   }

   public boolean hasBarometricPressure() {
      boolean present;
      if((this.bitField0_ & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasCurrent() {
      boolean present;
      if((this.bitField0_ & 32) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasDistance() {
      boolean present;
      if((this.bitField0_ & 128) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasGasResistance() {
      boolean present;
      if((this.bitField0_ & 8) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasIaq() {
      boolean present;
      if((this.bitField0_ & 64) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasIrLux() {
      boolean present;
      if((this.bitField0_ & 1024) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasLux() {
      boolean present;
      if((this.bitField0_ & 256) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasRadiation() {
      boolean present;
      if((this.bitField0_ & 131072) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasRainfall1H() {
      boolean present;
      if((this.bitField0_ & 262144) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasRainfall24H() {
      boolean present;
      if((this.bitField0_ & 524288) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasRelativeHumidity() {
      boolean present;
      if((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasSoilMoisture() {
      boolean present;
      if((this.bitField0_ & 1048576) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasSoilTemperature() {
      boolean present;
      if((this.bitField0_ & 2097152) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasTemperature() {
      boolean present;
      if((this.bitField0_ & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasUvLux() {
      boolean present;
      if((this.bitField0_ & 2048) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasVoltage() {
      boolean present;
      if((this.bitField0_ & 16) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasWeight() {
      boolean present;
      if((this.bitField0_ & 16384) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasWhiteLux() {
      boolean present;
      if((this.bitField0_ & 512) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasWindDirection() {
      boolean present;
      if((this.bitField0_ & 4096) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasWindGust() {
      boolean present;
      if((this.bitField0_ & 32768) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasWindLull() {
      boolean present;
      if((this.bitField0_ & 65536) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasWindSpeed() {
      boolean present;
      if((this.bitField0_ & 8192) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }
}
