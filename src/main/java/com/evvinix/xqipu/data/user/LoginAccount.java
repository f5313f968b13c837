/*
 * Plain mutable holder for an account's name, session, uid and VIP values.
 */
package com.evvinix.xqipu.data.user;

public class LoginAccount {
    public String name = "";
    public String drupal_session = "";
    public int  uid = 0;
    public int  expire = 0;
    public  int is_vip = 0;
    public int  vip_expire = 0;
}
