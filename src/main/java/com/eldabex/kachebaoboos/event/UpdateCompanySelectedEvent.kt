/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.eldabex.kachebaoboos.event

class UpdateCompanySelectedEvent {

    constructor() {}
}
