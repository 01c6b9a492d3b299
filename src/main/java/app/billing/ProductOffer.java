package app.billing;

public final class ProductOffer {
    public String productId = "";
    public String price = "";
    public String currency = "";
    public String billingPeriod = "";

    // Maps the ISO 8601 billing period to its unit name; any other period counts as a year.
    public final String getPeriodName() {
        String period = this.billingPeriod;
        int hashCode = period.hashCode();
        // The hash comparisons only pick a branch; equals() still decides, so a string with a
        // colliding hash still falls through to "year".
        if (hashCode != 78476) {
            if (hashCode != 78486) {
                if (hashCode == 78538 && period.equals("P3M")) {
                    return "quarter";
                }
            } else if (period.equals("P1W")) {
                return "week";
            }
        } else if (period.equals("P1M")) {
            return "month";
        }
        return "year";
    }
}
