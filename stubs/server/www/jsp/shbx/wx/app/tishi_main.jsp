<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>异地就医备案帮助</title>
<!-- Stand-in server's help page for remote-medical filing (stubs/server): not the real page. -->
</head>
<body style="font-family:sans-serif;font-size:15px;line-height:1.6;padding:12px;color:#212121">
<h3>异地就医备案帮助</h3>
<p>1. 在“异地就医备案”页点“申请”，选择备案类型。</p>
<p>2. 选择居住（就医）地区；异地转诊就医人员还须选择就医医院。</p>
<p>3. 选择开始日期，填写手机号码，按“所需材料”的说明上传两类材料照片，每类一至两张。</p>
<p>4. 提交后备案状态为“待审核”；未审核或不再需要的备案可在列表中取消。</p>
</body>
</html>
