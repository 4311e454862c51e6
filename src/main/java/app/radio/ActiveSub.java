/*
 * Value type pairing a subscription id with a slot; two instances are equal only when both match.
 */
package app.radio;

public final class ActiveSub {
    public final int subId;
    public final int slot;

    public ActiveSub(int subId, int slot) {
        this.subId = subId;
        this.slot = slot;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveSub)) {
            return false;
        }
        ActiveSub that = (ActiveSub) other;
        int otherSubId = that.subId;
        if (this.subId != otherSubId) {
            return false;
        }
        return this.slot == that.slot;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * subId + slot; subId 2 in
        // slot 1 gives 63.
        int i = Integer.hashCode(this.subId) * 31;
        return Integer.hashCode(this.slot) + i;
    }

    public final String toString() {
        StringBuilder subIdStr = new StringBuilder("ActiveSub(subId=").append(subId).append(", slot=");
        return subIdStr.append(slot).append(")").toString();
    }
}
