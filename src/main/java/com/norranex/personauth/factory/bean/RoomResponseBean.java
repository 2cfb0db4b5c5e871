/*
 * Declares an empty response type with no fields or methods.
 */
package com.norranex.personauth.factory.bean;

public class RoomResponseBean{
}
