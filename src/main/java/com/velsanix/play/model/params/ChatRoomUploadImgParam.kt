/*
 * Carries one file field, annotated with APIMulti, for an image upload request.
 */
package com.velsanix.play.model.params

import com.velsanix.library.network.params.annotation.APIMulti
import java.io.File

class ChatRoomUploadImgParam(
    @field:APIMulti val file: File
) : BaseParam()
