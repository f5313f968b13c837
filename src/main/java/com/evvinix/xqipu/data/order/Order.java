package com.evvinix.xqipu.data.order;

/**
 * A VIP order. Fields are filled by Gson from JSON keys with the same names.
 */
public class Order {

    public String id;

    /** "1" once the order is paid. */
    public String status;

    public String product_name;

    public String product_count;

    /** The price in yuan. */
    public String total;
}
