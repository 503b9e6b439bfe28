/*
 * Holds the name, phone, phone code and email entered for a withdrawal channel.
 */
package com.hjq.bean

class WithdrawInfoBean {
    var name = ""
    var phone = ""
    var phoneCode = ""
    var email = ""
}
