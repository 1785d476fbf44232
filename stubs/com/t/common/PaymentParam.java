// Stand-in for the Eskyfun SDK's payment request: keeps its values in the constructor's order.
package com.t.common;

import java.util.Arrays;
import java.util.List;

public class PaymentParam {
    public final String productId;
    public final List<Object> values;

    public PaymentParam(String serverId, String serverName, String roleId, String roleName, String productId, String description, float amount, String currency, String extra) {
        this.productId = productId;
        values = Arrays.asList(serverId, serverName, roleId, roleName, productId, description, amount, currency, extra);
    }
}
