package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

/**
 * Answer to an SMS code request: only its result and description.
 */
public class TelResponse extends BaseResponse {
}
