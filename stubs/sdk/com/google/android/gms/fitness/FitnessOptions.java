/** Stand-in for Google Fit's FitnessOptions (not served / can't run here): the data types (read or write) an app asks for, as OAuth scopes. */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final List<Scope> impliedScopes;

    private FitnessOptions(Set<Scope> scopes) {
        this.impliedScopes = Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return impliedScopes;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        private Builder() {
        }

        public Builder addDataType(DataType dataType, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) {
                throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            }
            scopes.add(new Scope("https://www.googleapis.com/auth/fitness." + category(dataType.getName())
                    + (access == ACCESS_WRITE ? ".write" : ".read")));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }

        /**
         * Sorts data types into three scope groups by name prefix; Google Fit has its own scope
         * per kind, such as heart rate, nutrition or sleep, which this stub files under activity.
         */
        private static String category(String typeName) {
            if (typeName.startsWith("com.google.distance") || typeName.startsWith("com.google.speed")
                    || typeName.startsWith("com.google.location")) {
                return "location";
            }
            if (typeName.startsWith("com.google.height") || typeName.startsWith("com.google.weight")
                    || typeName.startsWith("com.google.body")) {
                return "body";
            }
            return "activity";
        }
    }
}
