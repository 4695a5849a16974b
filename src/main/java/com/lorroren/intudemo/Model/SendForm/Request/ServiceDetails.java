package com.lorroren.intudemo.Model.SendForm.Request;

/**
 * Part of the send-form request; nothing fills it yet, so Gson leaves it out.
 */
public class ServiceDetails {
}
