package app.location.tasks

import android.location.LocationManager
import android.location.provider.ProviderProperties
import android.os.Build
import androidx.annotation.RequiresApi

/** ProviderProperties (API 31+) steps for the mock location test providers. */
@RequiresApi(Build.VERSION_CODES.S)
object MockProviderHelpers {
    const val PROBE_PROVIDER = "talsato_probe"

    fun newProviderPropertiesBuilder(): ProviderProperties.Builder = ProviderProperties.Builder()

    fun withoutNetworkRequirement(b: ProviderProperties.Builder) = b.setHasNetworkRequirement(false)
    fun withoutSatelliteRequirement(b: ProviderProperties.Builder) = b.setHasSatelliteRequirement(false)
    fun withoutCellRequirement(b: ProviderProperties.Builder) = b.setHasCellRequirement(false)
    fun withoutMonetaryCost(b: ProviderProperties.Builder) = b.setHasMonetaryCost(false)
    fun withoutAltitude(b: ProviderProperties.Builder) = b.setHasAltitudeSupport(false)
    fun withSpeed(b: ProviderProperties.Builder) = b.setHasSpeedSupport(true)
    fun withoutSpeed(b: ProviderProperties.Builder) = b.setHasSpeedSupport(false)
    fun withBearing(b: ProviderProperties.Builder) = b.setHasBearingSupport(true)
    fun withoutBearing(b: ProviderProperties.Builder) = b.setHasBearingSupport(false)
    fun withLowPowerUsage(b: ProviderProperties.Builder) = b.setPowerUsage(ProviderProperties.POWER_USAGE_LOW)
    fun withAccuracy(b: ProviderProperties.Builder) = b.setAccuracy(ProviderProperties.ACCURACY_FINE)

    /** Nothing to prepare: the probe provider is removed again right after it is added. */
    fun prepareProbe() {}

    fun addProbeTestProvider(lm: LocationManager, properties: ProviderProperties) =
        lm.addTestProvider(PROBE_PROVIDER, properties)

    fun addNamedTestProvider(lm: LocationManager, name: String, properties: ProviderProperties) =
        lm.addTestProvider(name, properties)
}
