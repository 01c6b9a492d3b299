// Keeps the library insides that HomeViewModel once carried (inlined Google Fit and Google Sign-In code), kept in a comment.
// HomeViewModel now makes the same calls through the public API: RecordingClient.subscribe, DataSource/DataPoint/DataSet
// builders (which hold the checks below), and GoogleSignIn.getAccountForExtension.
package app.home
/*

import a7.e1_2
import android.accounts.Account
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import java.util.Collections
import java.util.HashSet

class HomeViewModelLibraryParts {

    // From HomeViewModel.syncUserProfile: the step-count recording subscription.
    fun syncUserProfile(activity: BaseActivity) {
        // Does nothing when there is no current user. Height and weight are written before the
        // step recording subscription is set up.
        getCurrentUser()?.let {
            writeHeight(activity, it.height)
            writeWeight(activity, it.weight)
            val googleSignInAccount = getGoogleAccount(activity)
            // Subscribe to step count recording
            val recordingClient: c6.d_2 = p6.e(activity, p6.h_2(activity, googleSignInAccount))
            val dataType = DataType.t
            val apiClient = recordingClient.h
            val subscriptionBuilder = androidx.appcompat.widget.m_2(10)
            subscriptionBuilder.r = dataType
            val dataSource = subscriptionBuilder.q as q6.a_2?
            var compatible = true
            // The data type was set just above, so this condition holds.
            e6.p_2.k(dataSource != null || dataType != null, "Must call setDataSource() or setDataType()")
            val builderType = subscriptionBuilder.r as DataType?
            if (builderType != null) {
                val builderSource = subscriptionBuilder.q as q6.a_2?
                if (builderSource != null && builderType != builderSource.p) {
                    compatible = false
                }
            }
            e6.p_2.k(compatible, "Specified data type is incompatible with specified data source")
            val subscription = q6.g_2(
                subscriptionBuilder.q as q6.a_2?,
                subscriptionBuilder.r as DataType?,
                -1L,
                2,
                0
            )
            val call = a7.m0_2(apiClient, subscription)
            apiClient.b.e(0, call)
            val response = e6.o_2.a(call, e6.h0_2())
            response.c(MultiCallback(6, this, activity))
            response.s {
            }

        }
    }

    companion object {

        fun createDataSet(
            activity: BaseActivity,
            dataTypeRef: DataType,
            datePoint: Float?,
            startTime: Long,
            endTime: Long,
            timeUnit: TimeUnit
        ): DataSet {
            val dataSet = activity.run {
                val packageName = packageName
                val dataSource = q6.p_2.q
                var app = if ("com.google.android.gms" != packageName) {
                    q6.p_2(packageName)
                } else {
                    dataSource
                }
                val type = dataTypeRef
                val datatypeNameValue = ""
                DataSet(q6.a_2(type, 0, null, app, datatypeNameValue))
            }

            val startT: Long
            val endT: Long
            val units: TimeUnit = timeUnit
            // Both bounds are converted to nanoseconds. For example, 1,000 ms becomes
            // 1,000,000,000 ns.
            startT = units.toNanos(startTime)
            endT = units.toNanos(endTime)
            val dataBuilder = DataPoint(dataSet.q)
            dataBuilder.r = startT
            dataBuilder.q = endT
            if ((datePoint as Any?) is Int) {
                val intData = intArrayOf((datePoint as Any) as Int)
                dataBuilder.G(1)
                for (i in intData.indices) {
                    val field = dataBuilder.s[i]
                    val value = intData[i]
                    e6.p_2.k(field.p == 1, "Attempting to set an int value to a field that is not in INT32 format.  Please check the data type definition and use the right format.")
                    field.q = true
                    field.r =  Float.fromBits(value)
                }
            } else {
                // A null datePoint throws NullPointerException here.
                val floatData = floatArrayOf(datePoint!!)
                dataBuilder.G(1)
                for (i in floatData.indices) {
                    val field = dataBuilder.s[i]
                    val value = floatData[i]
                    e6.p_2.k(field.p == 2, "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.")
                    field.q = true
                    field.r =  value
                }
            }
            val dataPoint = dataBuilder
            e6.p_2.c(dataPoint.p.u.equals(dataSet.q.u), "Conflicting data sources found %s vs %s", *arrayOf<Any>(dataPoint.p, dataSet.q))
            val name = dataPoint.p.p.p
            e6.p_2.c(name.equals(name), "Conflicting data types found %s vs %s", *arrayOf<Any>(dataPoint.p.p, dataPoint.p.p))
            val x = 0L
            e6.p_2.c(dataPoint.q > x, "Data point does not have the timestamp set: %s", dataPoint)
            e6.p_2.c(dataPoint.r <= dataPoint.q, "Data point with start time greater than end time found: %s", dataPoint)
            var dataType: DataType? = null
            val type1 = dataPoint.p.p.p
            // Maps the point's type name to a known DataType. An unlisted name gives null, which
            // turns validation off for this point.
            dataType = when (type1) {
                "com.google.cycling.wheel_revolution.rpm" -> DataType.H
                "com.google.respiratory_rate" -> DataType.k0
                "com.google.location.bounding_box" -> DataType.a0
                "com.google.heart_minutes" -> DataType.X
                "com.google.blood_glucose.summary" -> q6.d_2.k
                "com.google.internal.met" -> DataType.r0
                "com.google.location.sample" -> DataType.C
                "com.google.menstruation" -> q6.d_2.g
                "com.google.height.summary" -> DataType.f0
                "com.google.internal.sleep_schedule" -> DataType.o0
                "com.google.distance.delta" -> DataType.E
                "com.google.internal.momentary_stress_algorithm_windows" -> DataType.A0
                "com.google.heart_minutes.summary" -> DataType.Y
                "com.google.step_count.delta" -> DataType.t
                "com.google.height" -> DataType.K
                "com.google.internal.momentary_stress_algorithm" -> DataType.y0
                "com.google.cycling.pedaling.cumulative" -> DataType.I
                "com.google.cycling.pedaling.cadence" -> DataType.J
                "com.google.internal.magnetic_field_presence" -> DataType.z0
                "com.google.location.track" -> DataType.D
                "com.google.internal.internal_device_temperature" -> DataType.s0
                "com.google.heart_rate.summary" -> DataType.Z
                "com.google.internal.goal" -> DataType.i0
                "com.google.weight" -> DataType.L
                "com.google.internal.active_minutes_combined" -> DataType.v0
                "com.google.weight.summary" -> DataType.e0
                "com.google.body.temperature" -> q6.d_2.d
                "com.google.sleep.segment" -> DataType.x
                "com.google.blood_glucose" -> q6.d_2.b
                "com.google.power.summary" -> DataType.b0
                "com.google.nutrition.summary" -> DataType.g0
                "com.google.internal.custom_heart_rate_zone" -> DataType.u0
                "com.google.activity.exercise" -> DataType.P
                "com.google.heart_rate.bpm" -> DataType.B
                "com.google.calories.bmr" -> DataType.z
                "com.google.blood_pressure.summary" -> q6.d_2.j
                "com.google.internal.custom_max_heart_rate" -> DataType.x0
                "com.google.activity.samples" -> DataType.m0
                "com.google.sensor.events" -> DataType.j0
                "com.google.calories.bmr.summary" -> DataType.T
                "com.google.step_count.cadence" -> DataType.v
                "com.google.activity.segment" -> DataType.w
                "com.google.power.sample" -> DataType.A
                "com.google.internal.skin_temperature" -> DataType.t0
                "com.google.step_count.cumulative" -> DataType.u
                "com.google.body.fat.percentage" -> DataType.M
                "com.google.activity.summary" -> DataType.S
                "com.google.speed.summary" -> DataType.c0
                "com.google.calories.expended" -> DataType.y
                "com.google.blood_pressure" -> q6.d_2.a
                "com.google.hydration" -> DataType.O
                "com.google.device_on_body" -> DataType.l0
                "com.google.time_zone_change" -> DataType.q0
                "com.google.body.fat.percentage.summary" -> DataType.d0
                "com.google.internal.sedentary_time" -> DataType.w0
                "com.google.vaginal_spotting" -> q6.d_2.i
                "com.google.oxygen_saturation" -> q6.d_2.c
                "com.google.ovulation_test" -> q6.d_2.h
                "com.google.internal.sleep_attributes" -> DataType.n0
                "com.google.cycling.wheel_revolution.cumulative" -> DataType.G
                "com.google.active_minutes" -> DataType.Q
                "com.google.nutrition" -> DataType.N
                "com.google.cervical_position" -> q6.d_2.f
                "com.google.cervical_mucus" -> q6.d_2.e_3
                "com.google.oxygen_saturation.summary" -> q6.d_2.l
                "com.google.speed" -> DataType.F
                "com.google.body.temperature.summary" -> q6.d_2.m
                "com.google.internal.paced_walking_attributes" -> DataType.p0
                else -> null
            }

            // A non-null message aborts the write by throwing, so an invalid point is never added
            // to the data set.
            val result = validateDataPoint(dataPoint, dataType)
            result?.let {
                Log.w("Fitness", "Invalid data point: $dataPoint")
                throw IllegalArgumentException(it)
            }
            dataSet.r.add(dataPoint)
            var dataSource = dataPoint.t
            if (dataSource == null) {
                dataSource = dataPoint.p
            }
            // Each data source is recorded at most once. When t is null, the point's own source is
            // used instead.
            if (dataSource != null && !dataSet.s.contains(dataSource)) {
                dataSet.s.add(dataSource)
            }
            return dataSet
        }

        /**
         * Returns null when the point passes, otherwise a message. When the type is unknown
         * (null), every point passes.
         */
        private fun validateDataPoint(dataPoint: DataPoint, knownType: DataType?): String? {
            if (knownType == null) {
                return null
            }
            val dataType = dataPoint.p.p
            for (index in dataType.q.indices) {
                val fieldName = (dataType.q[index] as q6.c_2).p
                if (dataPoint.F(index).q) {
                    val format = (dataType.q[index] as q6.c_2).q
                    var value: Double
                    // A field format of 1 is read as an int and 2 as a float. Any other format
                    // skips the range checks for that field but still counts as set.
                    if (format == 1.0) {
                        value = dataPoint.F(index).F().toDouble()
                    } else {
                        if (format != 2.0) {
                            continue
                        }
                        value = dataPoint.F(index).C().toDouble()
                    }
                    q6.n_2.g.run {
                        val range = b.get(fieldName) as q6.m_2?
                        if (range != null && !(value >= range.a && value <= range.b)) {
                            return "Field out of range"
                        }
                        // The rate check divides the value by the interval length in nanoseconds.
                        // For example, 3000 over a 1-second interval is 3000 / 1,000,000,000 =
                        // 0.000003 per nanosecond, and that figure must fall within the range.
                        val timeRange = (a.get(dataType.p) as Map<*, *>?)?.get(fieldName) as q6.m_2?
                        if (timeRange != null) {
                            val newValue = TimeUnit.NANOSECONDS
                            val duration: Long
                            duration = newValue.convert(dataPoint.q, newValue) - newValue.convert(
                                dataPoint.r,
                                newValue
                            )
                            // Over a zero-length interval no rate can be formed, so only a value
                            // of exactly zero is accepted. Returning null here skips all remaining
                            // fields and the activity-segment check.
                            if (duration == 0L) {
                                // A zero value over a zero-length interval ends the validation as valid
                                if (value == 0.0) {
                                    return null
                                }
                                return "DataPoint out of range"
                            } else {
                                value /= duration.toDouble()
                                if (!(value >= timeRange.a && value <= timeRange.b)) {
                                    return "DataPoint out of range"
                                }
                            }
                        }
                    }
                    continue
                }
                // An unset field is an error unless its r flag is TRUE or its name is in q6.n_2.f.
                if (!java.lang.Boolean.TRUE.equals(
                        (dataType.q[index] as q6.c_2).r
                    ) && !q6.n_2.f.contains(fieldName)
                ) {
                    return "$fieldName not set"
                }
            }
            // A com.google.activity.segment point must carry an activity value. An index outside
            // the table maps to UNKNOWN instead of throwing, and values in the e1_2.s set are
            // rejected.
            if ("com.google.activity.segment".equals(dataPoint.p.p.p)) {
                val value = dataPoint.C(q6.c_2.s)
                    ?: return "activity is not set"
                val intValue = value.F()
                val iActivityTypeArray = e1_2.r.run {
                    if (intValue >= 0 && intValue < s) {
                        get(intValue) as e1_2
                    } else {
                        e1_2.UNKNOWN
                    }
                }
                if (e1_2.s.contains(iActivityTypeArray.p)) {
                    return "Sleep types are not a valid activity for com.google.activity.segment"
                }
            }
            return null
        }

        fun getGoogleAccount(activity: FragmentActivity): GoogleSignInAccount {
            ProfileFragment.fitnessOptions.run {
                e6.p_2.j(this, "please provide valid GoogleSignInOptionsExtension")
                val signInStore = y5.n_2.a(activity)
                // The stored account is read while holding the store's lock.
                val account = synchronized(signInStore) {
                    signInStore.b
                }
                // With no stored account, a placeholder account is built with the default name and
                // an empty scope set.
                val googleSignInAccount = account ?: run {
                    val accountName = Account("<<default account>>", "com.google")
                    GoogleSignInAccount.F(
                        null,
                        null,
                        accountName.name,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        accountName.name,
                        HashSet<Scope>()
                    )
                }
                val account1 = googleSignInAccount
                val scopes = ArrayList(a)
                val scopes1 = uc.f_2.H(scopes)
                if (scopes1 != null) {
                    // The scopes from the fitness options are added to the returned account,
                    // whether it came from the store or is the placeholder.
                    Collections.addAll(account1.B, *scopes1)
                }
                return account1
            }
        }
    }
}
*/
