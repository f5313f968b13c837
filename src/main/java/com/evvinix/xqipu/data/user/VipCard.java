/*
 * Plain holder for VIP status, expiry and synced values, defaulting to 0.
 */
package com.evvinix.xqipu.data.user;

public class VipCard{
    public int is_vip = 0;
    public int vip_expire = 0;
    public int synced = 0;
}
